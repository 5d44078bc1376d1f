/*
 * Shows up to nine recommended users in a three-by-three grid of RandSendView cells, lets the
 * viewer toggle which ones to greet, pick a greeting text from a spinner, and send that greeting
 * to all selected users at once. Users first arrive as a parcelled RandSendUserBean from the
 * starting intent, and the refresh link can replace them with a page fetched through UserApi2.
 * fillUserViews fills the cells and preselects every user it receives into selectedUserIds. Cell
 * taps in onViewClicked then add or remove single ids in both selectedUserIds and
 * SelectedUserStore. The send button hands selectedUserIds and the current greeting to
 * GreetingSender and closes the screen.
 */
package com.mm.michat.home.ui.activity;


import unnamed.ToastUtil;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.common.base.MichatBaseActivity;
import com.mm.michat.home.entity.RandSendUserBean;
import com.mm.michat.home.ui.widget.RandSendView;
import com.mm.michat.login.entity.UserSession;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadingDialogUtil;
import unnamed.PrefsStore;
import unnamed.HttpCallback2;
import unnamed.UserApi2;
import unnamed.GreetingSender;
import unnamed.ToastUtil2;
import unnamed.EventReporter;
import unnamed.SelectedUserStore;

public class RandSendUserActivityForBoliao extends MichatBaseActivity implements View.OnClickListener {
    /**
     * Intent extra key under which getIntentData expects the parcelled RandSendUserBean holding
     * the initial users and the greeting options.
     */
    public static String EXTRA_USER_LIST = "randsenduserlist";

    @BindView(R.id.rb_close)
    public RoundButton rbClose;

    @BindView(R.id.rb_sendmessage)
    public RoundButton rbSendmessage;

    @BindView(R.id.spinner_layout)
    public RelativeLayout spinnerLayout;

    @BindView(R.id.nice_spinner)
    public Spinner niceSpinner;

    @BindView(R.id.txt_change_recommand)
    public TextView txtChangeRecommand;

    @BindView(R.id.rsv_usercenter)
    public RandSendView rsvUsercenter;

    @BindView(R.id.rsv_userleft)
    public RandSendView rsvUserleft;

    @BindView(R.id.rsv_userright)
    public RandSendView rsvUserright;

    @BindView(R.id.rsv_usertop)
    public RandSendView rsvUsertop;

    @BindView(R.id.rsv_userbottom)
    public RandSendView rsvUserbottom;

    @BindView(R.id.rsv_userlefttop)
    public RandSendView rsvUserlefttop;

    @BindView(R.id.rsv_userleftbottom)
    public RandSendView rsvUserleftbottom;

    @BindView(R.id.rsv_userrighttop)
    public RandSendView rsvUserrighttop;

    @BindView(R.id.rsv_userrightbottom)
    public RandSendView rsvUserrightbottom;
    /**
     * Spinner adapter of greeting texts, built in setupSpinner from the bean's ofter_hello_msg
     * list or, when that is null or empty, from three stored defaults.
     */
    public ArrayAdapter<String> adapter;
    /**
     * Page number sent with the next refresh request; it starts at 1, goes up by one after each
     * successful response and is set to 0 when a response carries an empty list.
     */
    public int page = 1;
    public LayoutInflater inflater;
    /**
     * Ids of the users who will be greeted: fillUserViews preselects every user it receives, cell
     * taps add or remove single ids, and the send button passes the whole list on.
     */
    private ArrayList<String> selectedUserIds = new ArrayList();
    private List<RandSendUserBean.RandSendUser> userList = new ArrayList();
    private RandSendUserBean userBean;
    /**
     * Text that will be sent; setupSpinner sets it to the first spinner entry, each later spinner
     * selection replaces it, and it stays empty if setupSpinner fails before assigning it.
     */
    public String greeting = "";

    public RandSendUserActivityForBoliao() {
    }

    /**
     * userBean stays null if the extra is missing, which initData checks before filling the grid.
     */
    public void getIntentData() {
        this.userBean = (RandSendUserBean)this.getIntent().getParcelableExtra(EXTRA_USER_LIST);
    }

    public int getLayoutResId() {
        return R.layout.activity_randsenduserforboliao;
    }

    /**
     * Relies on getIntentData having run first; the grid is filled only when a bean arrived, while
     * the spinner setup always reads the same bean.
     */
    public void initData() {
        if (this.userBean != null) {
            this.fillUserViews(this.userBean.data);
        }

        this.setupSpinner();
    }

    public boolean hasTitleBar() {
        return false;
    }

    public void initView() {
        this.setImmersive(this.getResources().getColor(R.color.transparent30), false);
        this.inflater = LayoutInflater.from(this);
        // The three buttons route to onClick; the grid cells are wired separately through the
        // @OnClick annotation on onViewClicked.
        this.rbClose.setOnClickListener(this);
        this.rbSendmessage.setOnClickListener(this);
        this.txtChangeRecommand.setOnClickListener(this);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and hooks up onViewClicked; those fields stay null until this
        // call.
        ButterKnife.bind(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Closing reports the cancel event with an empty reason and finishes without sending
            // anything.
            case R.id.rb_close:
                EventReporter.getInstance().reportEventWithReason("umeng_canclerecommend","");
                this.finish();
                break;
            case R.id.rb_sendmessage:
                // With nothing selected, only a toast appears and the method returns, so the
                // screen stays open for the user to pick someone.
                if(selectedUserIds.size() <= 0)
                {
                    ToastUtil.show2(this,"请至少选择一个打招呼的朋友哦~");
                    return;
                };
                ((InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(),
                        0);
                // The keyboard is already hidden here; the event is reported, every selected id
                // gets the current greeting in one GreetingSender call, and then the screen
                // closes.
                if(selectedUserIds.size() > 0){
                    EventReporter.getInstance().reportEventWithReason("umeng_sendrecommend","");
                    sendGreeting(selectedUserIds,this.greeting,4);
                }
                this.finish();
                break;
            case R.id.txt_change_recommand:
                // Asks for the next page; loadUsers replaces the grid only when the response is
                // usable.
                this.loadUsers(this.page);
        }
    }

    /**
     * Shows a loading dialog whose text depends on whether the session sex equals "2", then
     * requests users for the given page; both callbacks dismiss the dialog.
     */
    private void loadUsers(int page) {
        if(UserSession.getInstance().getUserSex().equals("2")){
            LoadingDialogUtil.showLoadingDialog(this,"一大把帅哥正在走来...");
        }else {
            LoadingDialogUtil.showLoadingDialog(this,"一大波女神正在走来...");
        }

        new UserApi2().getTimelineUsers(new HttpCallback2<RandSendUserBean>() {
            @Override
            public void onSuccess(RandSendUserBean response) {
                // The page advances on every success, before the response is checked, so page 1
                // becomes 2 even when the data turns out unusable.
                RandSendUserActivityForBoliao.this.page ++;
                LoadingDialogUtil.dismissLoadingDialog();
                if(response != null && response.data != null){
                    // An empty list sets page to 0 and keeps the current grid; for example, if a
                    // refresh on page 3 returns no users, the next request uses page 0.
                    if(response.data.size() == 0){
                        RandSendUserActivityForBoliao.this.page = 0;
                        return;
                    }
                }
                // A null response or a list of fewer than three users leaves the grid alone; three
                // or more replace the cells and the preselection.
                if(response != null && response.data != null && response.data.size() >= 3){
                    fillUserViews(response.data);
                }
            }

            @Override
            public void onFail(int status, String msg) {
                // On failure only the dialog closes; page and grid stay as they were.
                LoadingDialogUtil.dismissLoadingDialog();
            }
        },page);
    }

    /**
     * Fills the adapter, sets greeting to entry 0, selects that entry and shows it with the
     * coloured label; any exception thrown along the way is printed and swallowed, leaving the
     * spinner as far as it got.
     */
    public void setupSpinner() {
        try {
            this.adapter = new ArrayAdapter(this, R.layout.simple_spinner_item);
            if (this.userBean.ofter_hello_msg != null && this.userBean.ofter_hello_msg.size() > 0) {
                for (int i = 0; i < this.userBean.ofter_hello_msg.size(); i++) {
                    this.adapter.add(this.userBean.ofter_hello_msg.get(i));
                }
                greeting = userBean.ofter_hello_msg.get(0);
            } else {
                // Fallback reads three keys from the defaultmessage store, each with the same
                // built-in default, so until other values are stored the spinner shows three
                // identical entries.
                PrefsStore messagestore = new PrefsStore("defaultmessage");
                String message1 = messagestore.getString("defaultone","你好，心中的女神`");
                String message2 = messagestore.getString("defaulttwo","你好，心中的女神`");
                String message3 = messagestore.getString("defaultthree","你好，心中的女神`");
                String[] messags = new String[]{message1, message2, message3};
                for (int i = 0; i<3; i++){
                    adapter.add(messags[i]);
                };
                greeting = messags[0];
            }
            this.adapter.setDropDownViewResource(R.layout.simple_spinner_down_item);
            this.niceSpinner.setAdapter(this.adapter);
            // Selecting position 0 and drawing the label at once lets the closed spinner show the
            // greeting before any user action.
            this.niceSpinner.setSelection(0, true);
            this.showGreeting((TextView)this.niceSpinner.getSelectedView());
            // Each later selection copies the adapter item into greeting and redraws the chosen
            // row view with the label.
            this.niceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
                {
                    greeting = ((String)niceSpinner.getItemAtPosition(position));
                    RandSendUserActivityForBoliao.this.showGreeting((TextView)view);
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sends message to every id in userlist through the GreetingSender singleton.
     */
    public void sendGreeting(ArrayList<String> userlist,String message,int type){
        GreetingSender.getInstance().sendToUsers(userlist,message);
    }

    /**
     * A null or empty list changes nothing; otherwise the old selection is cleared and every id in
     * the list is selected again from scratch.
     */
    public void fillUserViews(List<RandSendUserBean.RandSendUser> userlist){
        if(userlist != null && userlist.size() > 0){
            selectedUserIds.clear();
            for(int i=0;i<userlist.size();i++) {
                selectedUserIds.add(userlist.get(i).userid);
                // The list index picks the cell in reading order: 0 to 2 fill the top row left to
                // right, 3 to 5 the middle row, 6 to 8 the bottom row; entries after index 8 get
                // no cell.
                switch (i){
                    case 0:
                        this.rsvUserlefttop.setdata(userlist.get(i));
                        break;
                    case 1:
                        this.rsvUsertop.setdata(userlist.get(i));
                        break;
                    case 2:
                        this.rsvUserrighttop.setdata(userlist.get(i));
                        break;
                    case 3:
                        this.rsvUserleft.setdata(userlist.get(i));
                        break;
                    case 4:
                        this.rsvUsercenter.setdata(userlist.get(i));
                        break;
                    case 5:
                        this.rsvUserright.setdata(userlist.get(i));
                        break;
                    case 6:
                        this.rsvUserleftbottom.setdata(userlist.get(i));
                        break;
                    case 7:
                        this.rsvUserbottom.setdata(userlist.get(i));
                        break;
                    case 8:
                        this.rsvUserrightbottom.setdata(userlist.get(i));
                        break;
                }
            }
        }
    }

    /**
     * Puts the four-character label in front of greeting and colours characters 0 to 4 (end
     * exclusive, so exactly the label) with #FF7A21, leaving the greeting in the view's own
     * colour.
     */
    public void showGreeting(TextView tv){
        SpannableString ss1=new SpannableString("招呼语:"+greeting);
        ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#FF7A21")),0,4,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置指定位置文字的颜色
        tv.setText(ss1);
    }
    /**
     * Handles taps on the nine grid cells; each case toggles that cell's user in or out of the
     * selection.
     */
    @OnClick({2131364418, 2131364419, 2131364420, 2131364421, 2131364422, 2131364423, 2131364424, 2131364425, 2131364426})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.rsv_userlefttop:
                // A cell with no user bound ignores the tap.
                RandSendUserBean.RandSendUser userlefttop = this.rsvUserlefttop.getRandSendUserItem();
                if(userlefttop == null){
                    return;
                }
                // Checked cell: drop its id from selectedUserIds, remove it from SelectedUserStore
                // by id and mark the cell unselected; unchecked cell: do the reverse.
                if(rsvUserlefttop.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userlefttop.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userlefttop.userid);
                            rsvUserlefttop.setIsselected(false);
                        }
                    }
                }else {
                    // SelectedUserStore keeps the whole user object while selectedUserIds keeps
                    // only the id, so both are updated together.
                    selectedUserIds.add(userlefttop.userid);
                    SelectedUserStore.add(userlefttop);
                    rsvUserlefttop.setIsselected(true);
                }
                break;
            // Cell filled from list index 1 by fillUserViews; same toggle as the first cell.
            case R.id.rsv_usertop:
                RandSendUserBean.RandSendUser usertop = this.rsvUsertop.getRandSendUserItem();
                if(usertop == null){
                    return;
                }
                if(rsvUsertop.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(usertop.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(usertop.userid);
                            rsvUsertop.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(usertop.userid);
                    SelectedUserStore.add(usertop);
                    rsvUsertop.setIsselected(true);
                }
                break;
            // Cell filled from list index 2; same toggle.
            case R.id.rsv_userrighttop:
                RandSendUserBean.RandSendUser userrighttop = this.rsvUserrighttop.getRandSendUserItem();
                if(userrighttop == null){
                    return;
                }
                if(rsvUserrighttop.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userrighttop.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userrighttop.userid);
                            rsvUserrighttop.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userrighttop.userid);
                    SelectedUserStore.add(userrighttop);
                    rsvUserrighttop.setIsselected(true);
                }
                break;
            // Cell filled from list index 3; same toggle.
            case R.id.rsv_userleft:
                RandSendUserBean.RandSendUser userleft = this.rsvUserleft.getRandSendUserItem();
                if(userleft == null){
                    return;
                }
                if(rsvUserleft.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userleft.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userleft.userid);
                            rsvUserleft.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userleft.userid);
                    SelectedUserStore.add(userleft);
                    rsvUserleft.setIsselected(true);
                }
                break;
            // Centre cell, filled from list index 4; same toggle.
            case R.id.rsv_usercenter:
                RandSendUserBean.RandSendUser usercenter = this.rsvUsercenter.getRandSendUserItem();
                if(usercenter == null){
                    return;
                }
                if(rsvUsercenter.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(usercenter.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(usercenter.userid);
                            rsvUsercenter.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(usercenter.userid);
                    SelectedUserStore.add(usercenter);
                    rsvUsercenter.setIsselected(true);
                }
                break;
            // Cell filled from list index 5; same toggle.
            case R.id.rsv_userright:
                RandSendUserBean.RandSendUser userright = this.rsvUserright.getRandSendUserItem();
                if(userright == null){
                    return;
                }
                if(rsvUserright.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userright.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userright.userid);
                            rsvUserright.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userright.userid);
                    SelectedUserStore.add(userright);
                    rsvUserright.setIsselected(true);
                }
                break;
            // Cell filled from list index 6; same toggle.
            case R.id.rsv_userleftbottom:
                RandSendUserBean.RandSendUser userleftbottom = this.rsvUserleftbottom.getRandSendUserItem();
                if(userleftbottom == null){
                    return;
                }
                if(rsvUserleftbottom.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userleftbottom.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userleftbottom.userid);
                            rsvUserleftbottom.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userleftbottom.userid);
                    SelectedUserStore.add(userleftbottom);
                    rsvUserleftbottom.setIsselected(true);
                }
                break;
            // Cell filled from list index 7; same toggle.
            case R.id.rsv_userbottom:
                RandSendUserBean.RandSendUser userbottom = this.rsvUserbottom.getRandSendUserItem();
                if(userbottom == null){
                    return;
                }
                if(rsvUserbottom.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userbottom.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userbottom.userid);
                            rsvUserbottom.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userbottom.userid);
                    SelectedUserStore.add(userbottom);
                    rsvUserbottom.setIsselected(true);
                }
                break;
            // Cell filled from list index 8, the last one fillUserViews places; same toggle.
            case R.id.rsv_userrightbottom:
                RandSendUserBean.RandSendUser userrightbottom = this.rsvUserrightbottom.getRandSendUserItem();
                if(userrightbottom == null){
                    return;
                }
                if(rsvUserrightbottom.isChecked()){
                    for(int i= 0; i< selectedUserIds.size(); i++){
                        if(selectedUserIds.get(i).equals(userrightbottom.userid)){
                            selectedUserIds.remove(i);
                            SelectedUserStore.remove(userrightbottom.userid);
                            rsvUserrightbottom.setIsselected(false);
                        }
                    }
                }else {
                    selectedUserIds.add(userrightbottom.userid);
                    SelectedUserStore.add(userrightbottom);
                    rsvUserrightbottom.setIsselected(true);
                }
                break;
        }
    }
}
