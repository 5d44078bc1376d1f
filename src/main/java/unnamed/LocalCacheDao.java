/*
 * Static helpers that read and write small DBFlow-backed caches: each user's input-box state, gift
 * thumbnail URLs, search labels and image entries. Most methods catch all exceptions, print them,
 * and fall back to 0, null or false. As a result, a missing row and a failed query look the same
 * to callers. Clearing search labels is the exception, because it lets errors propagate.
 */
package unnamed;

import com.mm.michat.common.model.GiftImageCacheModel;
import com.mm.michat.common.model.GiftImageCacheModel_Table;
import com.mm.michat.common.model.ImageCacheModel;
import com.mm.michat.common.model.ImageCacheModel_Table;
import com.mm.michat.common.model.ModelUserInputState;
import com.mm.michat.common.model.ModelUserInputState_Table;
import com.mm.michat.home.entity.SearchLabelBean;
import com.mm.michat.home.entity.SearchLabelBean_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

/**
 * 本地缓存
 */
public class LocalCacheDao {

    /**
     * 查询输入框状态
     */
    public static int getInputStateCode(String userid){
       try {
           // An empty or null user id returns 0, the same default as a missing row or a failed
           // query.
           if (StringUtils.isEmpty(userid)){
               return 0;
           }

           // querySingle returns null when no row matches, which falls through to the default 0.
           ModelUserInputState state = new Select().from(ModelUserInputState.class).where(ModelUserInputState_Table.userid.eq(userid)).querySingle();
           if (null != state){
               return state.state;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        return 0;
    }

    /**
     * 缓存输入框状态
     */
    public static void saveInputState(String userid,int code){
        try {
            // An empty id is ignored silently, so nothing is written and no error is reported.
            if (StringUtils.isEmpty(userid)){
                return;
            }
            ModelUserInputState state = new ModelUserInputState();
            state.userid = userid;
            state.state = code;
            state.save();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 获取礼物缩略图地址
     */
    public static String getGiftUrl(String giftid){
        try {
            // Returns null for an empty id, an unknown gift or a query error alike.
            if (StringUtils.isEmpty(giftid)){
                return null;
            }

            GiftImageCacheModel cacheModel = new Select().from(GiftImageCacheModel.class)
                    .where(GiftImageCacheModel_Table.giftid.eq(giftid)).querySingle();

            if (cacheModel != null){
                return  cacheModel.gifturl;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 保存礼物缩略图地址
     */
    public static boolean saveGiftImage(String giftid,String giftname,String gifturl) {
        // Unlike the other methods, there is no empty-id check here, so any giftid value is passed
        // to save. The result is save's boolean, or false if save throws.
        try {
            GiftImageCacheModel giftimageModel = new GiftImageCacheModel();
            giftimageModel.giftid = giftid;
            giftimageModel.giftname = giftname;
            giftimageModel.gifturl = gifturl;
            return giftimageModel.save();
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 清空搜索标签
     */
    public static void clearSearchLabels(){
        // This call has no try/catch, so any database error reaches the caller.
        SQLite.delete(SearchLabelBean.class).execute();
    }


    /**
     * 获取搜索标签
     */
    public static List<SearchLabelBean> getSearchLabels(){
        try{
            // Returns at most 8 labels, newest first by time, because the false flag requests
            // descending order. A failure returns null rather than an empty list.
            return SQLite.select().from(SearchLabelBean.class).limit(8).orderBy(SearchLabelBean_Table.time, false).queryList();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取图片缓存
     */
    public static ImageCacheModel getImageCache(String url){
        try{
            // An empty url returns null without querying the database.
            if (StringUtils.isEmpty(url)){
                return null;
            }
            return new Select().from(ImageCacheModel.class).where(ImageCacheModel_Table.url.eq(url))
                     .querySingle();

        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
}
