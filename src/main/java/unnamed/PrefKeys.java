/*
 * Holds constants shared across the app: numeric codes paired with labels or names for visibility
 * and payment choices, the names of the two preference files most keys are stored in, and fixed
 * pick lists for hours, professions and lucky numbers. One method lazily fills the profession
 * sub-category list. Over twenty file-name fields are aliases that resolve to just
 * "michat_systemsetting" or "common". Several pick lists are index-aligned, so code that shows one
 * array and reads another at the same position relies on their order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PrefKeys {

    // 动态可见性
    public static final int PUBLIC_CODE = 101;
    public static final String PUBLIC_LABEL = "公开";

    public static final int FOLLOWING_CODE = 102;
    public static final String FOLLOWING_LABEL = "我关注的人";

    public static final int FRIENDS_CODE = 104;
    public static final String FRIENDS_LABEL = "我的聊友";

    public static final int PRIVATE_CODE = 103;
    public static final String PRIVATE_VALUE = "1";

    public static final int SECOND_FRIENDS_CODE = 104;
    public static final String SECOND_VALUE = "2";

    /**
     * Payment channel codes pair an int with a short name string; the codes run from 105 upward
     * but are not contiguous, and 109 is not used by any of them.
     */
    public static final int ALIPAY_CODE = 105;
    public static final String ALIPAY_NAME = "alipay";


    public static final int WXPAY_CODE = 106;
    public static final String WXPAY_NAME = "wxpay";

    public static final int WXPAY1_CODE = 107;
    public static final String WXPAY1_NAME = "wxpay1";


    public static final int UNIONPAY_CODE = 108;
    public static final String UNIONPAY_NAME = "unionpay";

    public static final int ALIPAY_WAP_CODE = 110;
    public static final String ALIPAY_WAP_NAME = "alipaywap";

    public static final int WX_OFFICIAL_ACCOUNT_CODE = 111;
    public static final String WX_OFFICIAL_ACCOUNT_NAME = "wxgongzhonghao";


    public static final int WX_MINI_PROGRAM_CODE = 113;
    public static final String WX_MINI_PROGRAM_NAME = "wxxiaochengxu";

    public static final int HUABEI_CODE = 116;
    public static final String HUABEI_NAME = "huabei";

   public static final int SHANDE_CODE = 112;
    public static final String SHANDE_NAME = "shande";

   public static final int SHANDE_H5_CODE = 117;
    public static final String SHANDE_H5_NAME = "shandeH5";

    public static final int SHANDE_UP_CODE = 114;
    public static final String SHANDE_UP_NAME = "shandeUP";

    public static final int MESSAGE_NOTICE_CODE = 115;
    public static final String MESSAGE_NOTICE_NAME = "消息通知";

    public static final int GROUP_FIRST_CODE = 116;
    public static final String GROUP_FIRST_NAME = "group_first";

    public static final String MESSAGE_NOTICE_LABEL = "消息通知";

    public static final String USER_MESSAGE_KEY = "yonghuxiaoxi";

    /**
     * Holds the same "2" as SECOND_VALUE, so comparisons against either constant behave the same
     * way.
     */
    public static final String SECOND_VALUE_ALIAS = "2";

    public static final String ONE_VALUE = "1";

    // SharedPreferences files. The cached system parameters live in the system-setting file,
    // most other values in "common".
    public static final String SP_SETTING = "michat_systemsetting";
    public static final String SETTINGS = SP_SETTING;
    public static final String SYS_PARAM_SP_NAME = SP_SETTING;
    public static final String SYS_PARAM_FILE = SP_SETTING;
    /**
     * Despite its name this points at "common", the file most other keys use, rather than the
     * system-setting file.
     */
    public static final String SYS_PARAM_FILE_FALLBACK = "common";
    public static final String CONFIG_PREFS_NAME = SP_SETTING;
    public static final String PARAMS_PREFS_NAME = SP_SETTING;
    public static final String PARAMS = SP_SETTING;
    public static final String SYS_CONFIG = SP_SETTING;
    public static final String PREFS_NAME = SP_SETTING;
    public static final String DEFAULT = "common";
    public static final String prefsName = DEFAULT;
    public static final String SP_NAME = DEFAULT;
    public static final String FILE_USER = DEFAULT;
    public static final String USER_PREFS = DEFAULT;
    public static final String CACHE = DEFAULT;
    public static final String CACHE_NAME = DEFAULT;
    /**
     * Unlike CACHE and CACHE_NAME, this resolves to the system-setting file, so anything saved
     * under it lands beside the cached system parameters.
     */
    public static final String CACHE_FILE = SP_SETTING;
    public static final String GIFT_CACHE = DEFAULT;
    public static final String GIFT_LIST_STORE = DEFAULT;
    public static final String CHAT_PREFS = DEFAULT;
    public static final String PERSONAL_INFO = DEFAULT;
    public static final String PERSONAL_CACHE_FILE = DEFAULT;
    public static final String CONFIG_PREFS = DEFAULT;
    public static final String USER_CONFIG = DEFAULT;
    public static final String USER_CONFIG_PREFS = DEFAULT;

    // Keys.
    public static final String SEND_CALL_INFO = "send_call_info";

    /** The hours a do-not-disturb span may start or end at. */
    public static final String[] NOT_DISTURB_TIMES = {
            "00:00", "01:00", "02:00", "03:00", "04:00", "05:00", "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00", "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    /**
     * Both this and SYSTEM_SETTING_CACHE_KEY start equal to SP_SETTING, but being non-final they
     * can be reassigned at run time, which SP_SETTING cannot.
     */
    public static String SYSTEM_SETTING_KEY = "michat_systemsetting";

    public static String SYSTEM_SETTING_CACHE_KEY = "michat_systemsetting";

    public static String USER_INFO_CALL_KEY = "userinfobysendcall";

    /**
     * 一级职业分类
     */
    public static final String[] PROFESSION_CATEGORIES = {
        "信息技术","金融保险", "商业服务", "工程制造", "交通运输", "文化传媒", "娱乐体育", "公共事业", "学生"
    };
    /**
     * 二级职业分类，顺序与一级分类对应
     */
    public static final List<String[]> CATEGORY_GROUPS = new ArrayList<>();
    /**
     * Each sub-category array below is placed in CATEGORY_GROUPS at the same index as its parent
     * in PROFESSION_CATEGORIES; for example index 1, "金融保险", maps to FINANCE_SUBCATEGORIES, and
     * the last parent maps to STUDENT_SUBCATEGORIES, which holds only one entry.
     */
    public static final String[] INTERNET_SUBCATEGORIES = {"互联网","IT","通讯","电信运营","网络游戏"};
    public static final String[] FINANCE_SUBCATEGORIES = {"投资","股票/基金","保险","银行","信托/担保"};
    public static final String[] SERVICE_SUBCATEGORIES = {"咨询", "个体经营", "美容美发", "旅游", "酒店餐饮", "休闲娱乐","贸易","汽车","房地产","物业管理","装修/装潢"};
    public static final String[] MANUFACTURING_SUBCATEGORIES = {"建筑","土木工程","机械制造","电子","生物医药","食品","服装","能源"};
    public static final String[] TRANSPORT_SUBCATEGORIES = {"航空","铁路","航运/船舶","公共交通","物流运输"};
    public static final String[] MEDIA_SUBCATEGORIES = {"媒体出版", "设计","文化传播","广告创意","动漫","公关/会展","摄影"};
    public static final String[] ENTERTAINMENT_SUBCATEGORIES = {"影视","运动体育","音乐","模特"};
    public static final String[] PUBLIC_SERVICE_SUBCATEGORIES = {"医疗","法律","教育","政府机关","科研","公益"};
    public static final String[] STUDENT_SUBCATEGORIES = {"学生"};


    /**
     * The 27 codes line up one to one with LUCKY_NUMBER_LABELS, and each label begins with the
     * code at the same index, so index 0, "1314", is shown as "1314（一生一世）".
     */
    public static final String[] LUCKY_NUMBER_CODES = {"1314","1520","1711","3344","4980","5170",
            "5299","7319","7610","7731","8013","8050","9213","10001","13140","25910","32012","52406",
            "57350","57410","93110","510170","543720","584520","591025","732016","775885"};


    public static final String[] LUCKY_NUMBER_LABELS = {"1314（一生一世）","1520（我爱你）","1711（一心一意）",
            "3344（生生世世）","4980（只有为你）","5170（我要娶你）","5299（爱你久久）","7319（天长地久）",
            "7610（快乐一点）","7731（心心相印）","8013（伴你一生）","8050（抱你吻你）","9213（钟爱一生）",
            "10001（万中挑一）","13140（一生一世爱）","25910（爱我久一点）","32012（想念你的爱）","52406（我爱死你了）",
            "57350（我只在乎你）","57410（我心属于你）","93110（好想见见你）","510170（我一定要娶你）",
            "543720（我是真心爱你）","584520（我发誓我爱你）","591025（我只要你爱我）","732016（今生爱你一人））",
            "775885（亲亲我抱抱我）"};

    /**
     * Holds the same 24 hourly entries as NOT_DISTURB_TIMES; index i is hour i, so either array
     * can be indexed directly by an hour from 0 to 23.
     */
    public static final String[] HOUR_TIME_SLOTS = {"00:00","01:00","02:00","03:00","04:00","05:00","06:00","07:00","08:00",
        "09:00","10:00","11:00","12:00","13:00","14:00","15:00","16:00","17:00","18:00","19:00","20:00","21:00","22:00","23:00"};

    /**
     * 将各二级分类数组追加到 CATEGORY_GROUPS 并返回该列表
     */
    public static List<String[]> buildCategoryGroups(){
        // Works on the shared static list itself rather than a copy, so every caller receives the
        // same instance and a change made by one caller is seen by all later callers.
        List<String[]> mCategories = CATEGORY_GROUPS;
        // 只填充一次，避免重复调用时分类被重复追加
        if (!mCategories.isEmpty()) {
            return mCategories;
        }
        // Added in the order of PROFESSION_CATEGORIES, so after this call index 2, "商业服务", returns
        // the 11-entry SERVICE_SUBCATEGORIES; reordering either the parents or these adds breaks
        // that pairing.
        mCategories.add(INTERNET_SUBCATEGORIES);
        mCategories.add(FINANCE_SUBCATEGORIES);
        mCategories.add(SERVICE_SUBCATEGORIES);
        mCategories.add(MANUFACTURING_SUBCATEGORIES);
        mCategories.add(TRANSPORT_SUBCATEGORIES);
        mCategories.add(MEDIA_SUBCATEGORIES);
        mCategories.add(ENTERTAINMENT_SUBCATEGORIES);
        mCategories.add(PUBLIC_SERVICE_SUBCATEGORIES);
        mCategories.add(STUDENT_SUBCATEGORIES);
        return mCategories;
    }
}
