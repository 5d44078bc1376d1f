/*
 * Turns incoming call messages into missed-call records and keeps them in a shared static list.
 * handle parses the message's JSON description and, for two UserAction codes, appends a record for
 * another user's call, then queues a popup notification and posts a MissCallUpdateEvent on
 * EventBus. updateRecords rewrites a given list in place so that each user appears once, with a
 * count of their calls, and the latest call comes first.
 */
package unnamed;

import android.text.TextUtils;

import com.mm.michat.chat.entity.ChatMessage;
import com.mm.michat.chat.model.MissCallRecordBean;
import com.mm.michat.home.entity.PopNotificationEntity;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CallMessageHandler{

    /**
     * Shared mutable list with no synchronization. updateRecords can rewrite it in place.
     */
    public static List<MissCallRecordBean> missCallRecords=new ArrayList<>();

    /**
     * 记录未接电话
     */
    public static void handle(ChatMessage message){
        try {
            // Bad JSON, a missing UserAction or any later exception lands in the empty catch, so
            // the message is dropped with no record and no notification.
            JSONObject jsonObject=new JSONObject(message.getDesc());
            int UserAction=jsonObject.getInt("UserAction");
            if(UserAction== 131||
                    UserAction== 132){
                MissCallRecordBean missCallBean=new MissCallRecordBean();
                missCallBean.setUserId(message.getSender());
                missCallBean.setTime(message.getMessage().getTimestamp());
                String callType=MessageParser.getCallType(message.getDesc());
                missCallBean.setCallType(StringUtils.toInt(callType));
                // Every record starts at 1. updateRecords replaces this with the per-user
                // count.
                missCallBean.setNum(1);
                // Nickname and avatar are filled in only for messages from others, and only when
                // the message carries a non-empty value.
                if(!message.isSelf()){
                    if(!TextUtils.isEmpty(message.getMessage().getNickName()))
                        missCallBean.setNickname(message.getMessage().getNickName());
                    if(!TextUtils.isEmpty(message.getMessage().getFaceUrl()))
                        missCallBean.setHeadpho(message.getMessage().getFaceUrl());
                }
                if(!message.getSender().equals(UserSession.getInstance().getUserid()))
                    missCallRecords.add(missCallBean);
                // This block runs whenever the shared list holds any record, including when the
                // current message was skipped above.
                if(missCallRecords!=null&&missCallRecords.size()>0){
                    PopNotificationEntity entity=new PopNotificationEntity();
                    entity.setNotiFicationType(8);
                    entity.setNotiFicationScen("ALL");
                    entity.setPriority(3);
                    PopNotificationManager.getInstance().addNotification(entity);
                    //通知未接来电更新
                    EventBus.getDefault().post(new MissCallUpdateEvent());
                }
            }
        }catch (Exception ignored) {
        }
    }

    public static void updateRecords(List<MissCallRecordBean> result){
        if(result==null)
            return;
        Map<String, Integer> map = new HashMap<>();
        // Counts calls per user id: for A, B, A the map holds A=2 and B=1.
        for (MissCallRecordBean missCallRecordBean : result) {
            Integer integer=map.get(missCallRecordBean.getUserId());
            map.put(missCallRecordBean.getUserId(),integer == null ? 1 : integer + 1);
        }
        // Removes an entry whenever a later entry has the same user id, so the last occurrence of
        // each user is kept: A, B, A becomes B, A.
        for(int i=0;i<result.size();i++){
            String msg=result.get(i).getUserId();
            for(int j=result.size()-1;j>i;j--)
            {
                if(result.get(j).getUserId().equals(msg)) {
                    result.remove(i);
                    // 重新检查移到当前位置的记录
                    i--;
                    break;
                }
            }
        }
        // Copies the surviving records into fresh beans whose num is the per-user count.
        List<MissCallRecordBean> beans = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            MissCallRecordBean missCallRecordBean = new MissCallRecordBean();
            missCallRecordBean.setUserId(result.get(i).getUserId());
            missCallRecordBean.setCallType(result.get(i).getCallType());
            missCallRecordBean.setTime(result.get(i).getTime());
            missCallRecordBean.setHeadpho(result.get(i).getHeadpho());
            missCallRecordBean.setNickname(result.get(i).getNickname());
            missCallRecordBean.setNum(map.get(result.get(i).getUserId()));
            beans.add(missCallRecordBean);
        }
        // Rewrites the caller's list in place, so passing missCallRecords updates the shared list.
        result.clear();
        result.addAll(beans);
        // A larger time sorts first, which puts the newest calls at the front.
        Collections.sort(result, new Comparator<MissCallRecordBean>() {
            @Override
            public int compare(MissCallRecordBean o1, MissCallRecordBean o2) {
                if(o1.getTime()<o2.getTime()){
                    return 1;
                }else if(o1.getTime()==o2.getTime()){
                    return 0;
                }else{
                    return -1;
                }
            }
        });
    }
}
