/*
 * Handles one user-list request of LiveTakeTwoAudiceFragment2, reaching the fragment's state
 * through its static accessors and public views. On success it first clears the call and loading
 * state, stops the list adapter's load-more and increments the match count. It then parses the
 * body and passes the data to the renderer for chat type 1, type 3 or any other type. On failure
 * it separates network codes (-3, -101), which raise the retry count and may show an empty or
 * offline view, from other codes, which post retry runnables on the fragment's handler and may
 * show the message. The stored index and type let those runnables repeat this exact request.
 */
package com.mm.michat.liveroom.fragment;

import android.text.TextUtils;
import android.view.View;

import com.mm.michat.R;
import com.mm.michat.liveroom.model.LiveTakeTwoUserListJson;

import unnamed.FileLogger;
import unnamed.HttpCallback2;
import unnamed.JsonUtils;
import unnamed.Logger;
import unnamed.NetworkUtils;

/**
 * Handles the user-list response for one request, keeping the index and type it was made with so
 * retries can repeat them.
 */
public class LiveUserListCallback implements HttpCallback2<String> {
    /**
     * The fragment whose flags and views every response updates. The retry runnables also read it
     * to send the new request.
     */
    public final LiveTakeTwoAudiceFragment2 fragment;
    /**
     * Request index given by the caller. Indexes 3, 4 and 20 get the offline handling in onFail,
     * and the index is passed on to the data handlers and retries.
     */
    public final int index;
    /**
     * Request type, passed unchanged to requestPageData on retry.
     */
    public final int type;

    public LiveUserListCallback(LiveTakeTwoAudiceFragment2 fragment, int index, int type) {
        this.fragment = fragment;
        this.index = index;
        this.type = type;
    }

    @Override
    public void onSuccess(String string) {
        // Clears the pending request, loading and restricted flags and the retry count before any
        // parsing, so they reset even when the body fails to parse.
        LiveTakeTwoAudiceFragment2.setCallStatus(this.fragment, "");
        LiveTakeTwoAudiceFragment2.setDataLoading(this.fragment, false);
        LiveTakeTwoAudiceFragment2.setRefreshing(this.fragment, false);
        LiveTakeTwoAudiceFragment2.setRetryCount(this.fragment, 0);
        try {
            // Adapter failures here are only logged, so a broken adapter never stops the list from
            // being shown.
            if (LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment) != null) {
                LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment).stopMore();
            }
        } catch (Exception e) {
            Logger.debug("getLiveUserList  type_net = " + LiveTakeTwoAudiceFragment2.getCurrentIndex(this.fragment) + ",接口拉回来 e1：" + e.getMessage());
        }

        // Incremented on every successful response, even one whose body then fails to parse.
        // onFail sets it back to 0 only in mode 2 on code -1.
        LiveTakeTwoAudiceFragment2.incrementMatchCount(this.fragment);

        try {
            LiveTakeTwoUserListJson json = JsonUtils.fromJson(string, LiveTakeTwoUserListJson.class);
            // A null parse result means no usable data, and the empty view shown depends on
            // whether the network is reachable.
            if (json != null) {
                // Saved from every parsed reply, whichever mode then renders it.
                LiveTakeTwoAudiceFragment2.setShowTipsNum(this.fragment, json.getShowTipsNum());
                LiveTakeTwoAudiceFragment2.setChangeInterval(this.fragment, json.getAutotime());
                this.fragment.layout_no_user.setVisibility(View.GONE);
                this.fragment.layout_videochat_empty.setVisibility(View.GONE);
                this.fragment.layout_top_title.setVisibility(View.VISIBLE);

                // Show mode 1 and mode 3 each own a separate refreshing list that must stop its
                // spinner. Any other mode goes to the mode 2 renderer with the current network
                // type.
                if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 1) {
                    this.fragment.recyclerView.setRefreshing(false);
                    this.fragment.recyclerView.showRecycler();
                    LiveTakeTwoAudiceFragment2.callHandleNetData(this.fragment, json, this.index);
                } else if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 3) {
                    this.fragment.recyclerView_list.setRefreshing(false);
                    this.fragment.recyclerView_list.showRecycler();
                    LiveTakeTwoAudiceFragment2.callApplyListModeData(this.fragment, json, this.index);
                } else {
                    LiveTakeTwoAudiceFragment2.callApplyDoubleModeData(this.fragment, json, LiveTakeTwoAudiceFragment2.getCurrentIndex(this.fragment), this.index);
                }
            } else {
                 // Checked when the reply arrives. A reachable network means the server sent
                 // nothing usable, so only the no-user view shows. An unreachable one swaps in the
                 // offline view and hides the title.
                 if (NetworkUtils.isNetworkAvailable()) {
                    this.fragment.layout_no_user.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.layout_no_user.setVisibility(View.GONE);
                    this.fragment.layout_videochat_empty.setVisibility(View.VISIBLE);
                    this.fragment.layout_top_title.setVisibility(View.GONE);
                }

            }
        } catch (Exception e) {
            // Any parse or render exception ends in the "no user" layout instead of leaving the
            // old state visible.
            Logger.debug("getLiveUserList error type_net = " + LiveTakeTwoAudiceFragment2.getCurrentIndex(this.fragment) + ",错误信息：" + e.getMessage());
            this.fragment.layout_no_user.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onFail(int code, String message) {
        // Unlike onSuccess, the retry count is not reset here, and the refreshing flag is only
        // ever set to true on -98, never cleared.
        LiveTakeTwoAudiceFragment2.setCallStatus(this.fragment, "");
        LiveTakeTwoAudiceFragment2.setDataLoading(this.fragment, false);
        // Codes -3 and -101 are handled as network errors, and -98 marks the fragment as
        // restricted. Other codes change no flag here.
        if (code != -3 && code != -101) {
            if (code == -98) {
                LiveTakeTwoAudiceFragment2.setRefreshing(this.fragment, true);
            }
        } else {
            // A network code at index 3, 4 or 20 with a host or connect message raises the retry
            // count twice: once here and once in the offline branch below.
            LiveTakeTwoAudiceFragment2.incrementRetryCount(this.fragment);
        }

        // In mode 2 a -1 failure resets the grid page to 0, so the next load starts over.
        if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 2 && code == -1) {
            LiveTakeTwoAudiceFragment2.setMatchCount(this.fragment, 0);
        }

        // Stays true unless the network-code branch below finds content on screen, and only that
        // branch reads it.
        boolean showEmpty = true;
        try {
            if (LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment) != null) {
                LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment).stopMore();
                LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment).setNoMore(R.layout.view_nomore_videochat_list);
            }
        } catch (Exception e) {
            Logger.debug("getLiveUserList  type_net = " + LiveTakeTwoAudiceFragment2.getCurrentIndex(this.fragment) + ",接口拉回来 e2：" + e.getMessage());
        }

        Logger.debug("接口数据出错（" + this.index + "）,模式:" + LiveTakeTwoAudiceFragment2.getChatType(this.fragment) + " 错误信息:" + message);
        // Every failure is written to the log file with its code, index and message.
        FileLogger.writeLogToFile("视频聊", "error:" + code + " index:" + this.index + " message:" + message);
        // For indexes 3, 4 and 20, a host or connect failure in the message hides every content
        // layout and shows only the offline view, and no retry is posted.
        if ((this.index == 3 || this.index == 4 || this.index == 20) && !TextUtils.isEmpty(message) && (message.contains("UnknownHostException") || message.contains("ConnectException"))) {
            LiveTakeTwoAudiceFragment2.incrementRetryCount(this.fragment);
            this.fragment.layout_no_user.setVisibility(View.GONE);
            this.fragment.layout_videochat_empty.setVisibility(View.VISIBLE);
            this.fragment.layout_grid.setVisibility(View.GONE);
            this.fragment.rl_bottom.setVisibility(View.GONE);
            this.fragment.layout_top_title.setVisibility(View.GONE);
            if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 3) {
            this.fragment.layout_live_take_two_audice_fragment_type3.setVisibility(View.GONE);
            } else if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 1) {
            this.fragment.layout_live_take_two_audice_fragment_type1.setVisibility(View.GONE);
            } else {
            this.fragment.layout_live_take_two_audice_fragment_type2.setVisibility(View.GONE);
            }

        } else {
            // Network error codes -3 and -101 are never retried.
            if (code != -3 && code != -101) {
                if (LiveTakeTwoAudiceFragment2.getHandler(this.fragment) != null) {
                    // Every other failure gets a retry after 1.5 s. A SocketTimeoutException
                    // message adds a second retry with extra "2", so two requests go out.
                    LiveTakeTwoAudiceFragment2.getHandler(this.fragment).postDelayed(new LiveUserListRetryRunnable(this), 1500L);
                }

                if (!TextUtils.isEmpty(message) && message.contains("SocketTimeoutException")) {
                    // This call does not check the handler for null, unlike the post above.
                    LiveTakeTwoAudiceFragment2.getHandler(this.fragment).postDelayed(new LiveUserListTimeoutRetryRunnable(this), 1500L);
                }
            }

            // Outside the offline branch, modes 1 and 3 stop their pull-to-refresh spinners on
            // every failure. Mode 2 has no spinner handled here.
            if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 1) {
                this.fragment.recyclerView.setRefreshing(false);
                this.fragment.recyclerView.showRecycler();
            } else if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 3) {
                this.fragment.recyclerView_list.setRefreshing(false);
                this.fragment.recyclerView_list.showRecycler();
            }

            // Network type 1 may ask for the first permission after a failed load.
            if (LiveTakeTwoAudiceFragment2.getCurrentIndex(this.fragment) == 1 && this.fragment.getUserVisibleHint()) {
                this.fragment.requestFirstPermission();
            }

            if (code != -101 && code != -3) {
                // -99 and -98 show the message in the header in place of the grid. -1 shows it as
                // the title and stops all playback.
                if (code != -99 && code != -98) {
                    // Codes other than -1, -3, -98, -99 and -101 change no views here beyond the
                    // spinners above.
                    if (code == -1) {
                        this.fragment.setTitleText(message);
                        this.fragment.stopAllPlay();
                    }
                } else {
                    this.fragment.headerText.setText(message);
                    this.fragment.layout_grid.setVisibility(View.GONE);
                    this.fragment.rl_bottom.setVisibility(View.GONE);
                    this.fragment.layout_no_user.setVisibility(View.VISIBLE);
                }
            } else {
                // Only show the empty state when the current mode has nothing displayed
                if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 3) {
                    // Returning false leaves already loaded items on screen after a network error.
                    // Mode 2 counts as empty only when the grid exists and is not visible.
                    showEmpty = LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment) == null || LiveTakeTwoAudiceFragment2.getListAdapter(this.fragment).getAllData().size() == 0;
                } else if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 1) {
                    // Mode 1 counts as empty when its pager adapter is missing or holds no items.
                    // With 5 pages loaded, the pager stays and no empty view appears.
                    showEmpty = LiveTakeTwoAudiceFragment2.getPagerAdapter(this.fragment) == null || LiveTakeTwoAudiceFragment2.getPagerAdapter(this.fragment).getItemCount() == 0;
                } else if (LiveTakeTwoAudiceFragment2.getChatType(this.fragment) == 2) {
                    showEmpty = this.fragment.layout_grid != null && this.fragment.layout_grid.getVisibility() != View.VISIBLE;
                } else {
                    // Modes other than 1, 2 and 3 never show the empty state.
                    showEmpty = false;
                }

                // When empty, a reachable network shows "no user" and an unreachable one shows the
                // offline view. The grid and bottom bar are hidden either way.
                if (showEmpty) {
                    boolean netVisible = NetworkUtils.isNetworkAvailable();
                    Logger.debug("网络数据返回为空， netVisible：" + netVisible);
                    if (netVisible) {
                        this.fragment.layout_no_user.setVisibility(View.VISIBLE);
                        this.fragment.layout_videochat_empty.setVisibility(View.GONE);
                    } else {
                        this.fragment.layout_no_user.setVisibility(View.GONE);
                        this.fragment.layout_videochat_empty.setVisibility(View.VISIBLE);
                    }
                    this.fragment.layout_grid.setVisibility(View.GONE);
                    this.fragment.rl_bottom.setVisibility(View.GONE);
                }
            }

        }
    }
}
