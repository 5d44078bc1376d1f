/*
 * Supplies a fixed two-level industry picker. provideFirstData gives the nine top-level
 * categories, and provideSecondData maps each category index by position to the matching
 * CATEGORY_n_ITEMS array, so TOP_CATEGORIES order and the switch cases must stay in step. The
 * third level is switched off through isThirdLevelVisible and always yields an empty list. Every
 * find*Index method answers 0 whatever item is passed, so a preselection lands on the first entry
 * of each level.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndustryData implements PickerDataProvider {

    /**
     * An entry's position in this array is the categoryIndex later passed to provideSecondData;
     * reordering it without changing the switch pairs names with the wrong sub-lists.
     */
    public static final String[] TOP_CATEGORIES = new String[] {
            "信息技术",
            "金融保险",
            "商业服务",
            "工程制造",
            "交通运输",
            "文化传媒",
            "娱乐体育",
            "公共事业",
            "学生",
    };

    public static final String[] CATEGORY_0_ITEMS = {
            "互联网",
            "IT",
            "通讯",
            "电信运营",
            "网络游戏"
    };

    public static final String[] CATEGORY_1_ITEMS = {
            "投资",
            "股票/基金",
            "保险",
            "银行",
            "信托/担保"
    };

    public static final String[] CATEGORY_2_ITEMS = {
            "咨询",
            "个体经营",
            "美容美发",
            "旅游",
            "酒店餐饮",
            "休闲娱乐",
            "贸易",
            "汽车",
            "房地产",
            "物业管理",
            "装修/装潢"
    };

    public static final String[] CATEGORY_3_ITEMS = {
            "建筑",
            "土木工程",
            "机械制造",
            "电子",
            "生物医药",
            "食品",
            "服装",
            "能源"};

    public static final String[] CATEGORY_4_ITEMS = {
            "航空",
            "铁路",
            "航运/船舶",
            "公共交通",
            "物流运输"
    };

    public static final String[] CATEGORY_5_ITEMS = {
            "媒体出版",
            "设计",
            "文化传播",
            "广告创意",
            "动漫",
            "公关/会展",
            "摄影"
    };

    public static final String[] CATEGORY_6_ITEMS = {
            "影视",
            "运动体育",
            "音乐",
            "模特",
    };

    public static final String[] CATEGORY_7_ITEMS = {
            "医疗",
            "法律",
            "教育",
            "政府机关",
            "科研",
            "公益"
    };
    public static final String[] CATEGORY_8_ITEMS = {
            "学生"
    };

    @Override
    public int findThirdIndex(int categoryIndex, int subIndex, Object item) {
        return 0;
    }

    @NonNull
    @Override
    public List<String> provideFirstData() {
        // Arrays.asList returns a fixed-size view backed by the array, so callers cannot add or
        // remove entries, and any set() writes through to the shared static array.
        return Arrays.asList(TOP_CATEGORIES);
    }

    @NonNull
    @Override
    public List<String> provideSecondData(int categoryIndex) {
        // For example, index 3 yields the eight entries of CATEGORY_3_ITEMS.
        switch (categoryIndex) {
            case 0:
                return Arrays.asList(CATEGORY_0_ITEMS);
            case 1:
                return Arrays.asList(CATEGORY_1_ITEMS);
            case 2:
                return Arrays.asList(CATEGORY_2_ITEMS);
            case 3:
                return Arrays.asList(CATEGORY_3_ITEMS);
            case 4:
                return Arrays.asList(CATEGORY_4_ITEMS);
            case 5:
                return Arrays.asList(CATEGORY_5_ITEMS);
            case 6:
                return Arrays.asList(CATEGORY_6_ITEMS);
            case 7:
                return Arrays.asList(CATEGORY_7_ITEMS);
            case 8:
                return Arrays.asList(CATEGORY_8_ITEMS);

        }
        // A negative index or one above 8 falls through to a fresh, empty, mutable list instead of
        // throwing.
        return new ArrayList<>();
    }

    @NonNull
    @Override
    public List<String> provideThirdData(int categoryIndex, int subcategoryIndex) {
        // There is no third level, so this is always empty, consistent with isThirdLevelVisible returning
        // false.
        List<String> items = new ArrayList<>();
        return items;
    }

    @Override
    public int findSecondIndex(int category, Object item) {
        // Both category and item are ignored, so restoring a selection always starts at the first
        // sub-entry.
        return 0;
    }

    @Override
    public int findFirstIndex(Object item) {
        return 0;
    }

    @Override
    public boolean isThirdLevelVisible() {
        return false;
    }

    @Override
    public boolean isFirstLevelVisible() {
        return true;
    }
}
