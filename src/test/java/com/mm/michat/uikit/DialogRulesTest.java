/*
 * Robolectric tests that show dialogs on a fully set-up activity, then drive them with clicks,
 * back presses and cancels. Each test reads the result in two places: the listener output, and
 * whether the dialog still shows. Plain dialogs are found through ShadowDialog. Dialog fragments
 * are reached through the fragment itself, and the main looper is idled so their posted show and
 * dismiss work runs. JUnit makes a new instance per test, so the shared events list starts empty
 * each time.
 */
package com.mm.michat.uikit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.framework.actionsheet.ActionSheetDialog;
import com.mm.michat.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.ConfirmDialog;
import unnamed.H5InviteDialog;

/**
 * The confirm dialog and the action sheet as the screens build them: a button runs its listener
 * and closes the dialog, and a sheet item reports its number counted from 1. The dialog fragments'
 * base: the window takes the share of the screen width a dialog asks for, and the dismissal
 * tells a user's cancel from the dialog's own close.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DialogRulesTest {

    private AppCompatActivity activity;
    /**
     * Records listener calls in the order they fire, so index 0 is always the first call within a
     * test.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so dialogs can be shown on
        // it.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void confirmButtonsRunTheirListenerAndClose() {
        ConfirmDialog dialog = new ConfirmDialog(activity).builder();
        dialog.setTitle("存储权限获取失败");
        dialog.setMessage("下载协议内容需要存储权限，请前往系统设置设置");
        dialog.setPositiveButton("立即设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("positive");
            }
        });
        dialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.add("negative");
            }
        });
        dialog.show();
        // This is the last Dialog Robolectric saw shown, the window ConfirmDialog wraps; lookups
        // by id go through it.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("存储权限获取失败", ((TextView) shown.findViewById(R.id.tv_confirm_title)).getText().toString());
        shown.findViewById(R.id.btn_confirm_pos).performClick();
        assertEquals("positive", events.get(0));
        // One click both runs the listener and dismisses, so exactly one event exists here.
        assertFalse(shown.isShowing());

        // The same builder is shown again, and the earlier reference still reaches the negative
        // button in the same window.
        dialog.show();
        shown.findViewById(R.id.btn_confirm_neg).performClick();
        assertEquals("negative", events.get(1));
        assertFalse(shown.isShowing());
    }

    @Test
    public void confirmWithoutButtonsOffersOneThatOnlyCloses() {
        ConfirmDialog dialog = new ConfirmDialog(activity).builder();
        dialog.setMessage("网络连接失败");
        // Neither button was set, so the dialog must supply a default one.
        dialog.show();
        Dialog shown = ShadowDialog.getLatestDialog();
        TextView ok = (TextView) shown.findViewById(R.id.btn_confirm_pos);
        assertEquals("确定", ok.getText().toString());
        // With only the default button, the negative button stays hidden.
        assertEquals(View.GONE, shown.findViewById(R.id.btn_confirm_neg).getVisibility());
        ok.performClick();
        assertFalse(shown.isShowing());
    }

    @Test
    public void anInviteDialogOfItsOwnClosesAndLeavesTheSharedOne() {
        // Built directly rather than through getOrCreate, so it must close without touching the
        // shared instance.
        H5InviteDialog own = new H5InviteDialog(activity, R.style.CustomDialog, null);
        own.show();
        own.closeButton.performClick();
        assertFalse(own.isShowing());
        // The shared instance created here must survive the second close of the separate dialog
        // below.
        H5InviteDialog shared = H5InviteDialog.getOrCreate(activity);
        own.show();
        own.closeButton.performClick();
        assertFalse(own.isShowing());
        assertTrue("the shared dialog is kept", H5InviteDialog.getInstance() == shared);
        // Dismissed so the shared dialog is not left showing.
        shared.dismissDialog();
    }

    @Test
    public void theNextInviteGetsANewDialogAfterTheSharedOneIsClosedByBack() {
        H5InviteDialog shared = H5InviteDialog.getOrCreateWithInvite(activity, R.style.CustomDialog, null);
        shared.show();
        // Lets posted show work finish before the back press.
        ShadowLooper.idleMainLooper();
        // A back press closes the shared dialog; afterwards getOrCreateWithInvite must build a
        // fresh one instead of returning the closed instance.
        shared.onBackPressed();
        assertFalse(shared.isShowing());
        H5InviteDialog next = H5InviteDialog.getOrCreateWithInvite(activity, R.style.CustomDialog, null);
        assertTrue("a new dialog", next != shared);
        next.dismissDialog();
    }

    @Test
    public void sheetItemsReportTheirNumberFromOne() {
        ActionSheetDialog.OnSheetItemClickListener listener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                events.add("item " + which);
            }
        };
        new ActionSheetDialog(activity).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Blue, listener)
                .addSheetItem("分享", ActionSheetDialog.SheetItemColor.Blue, listener)
                .show();
        // The sheet is found the same way as the confirm dialog; its items are the children of
        // lLayout_content, in the order added.
        Dialog shown = ShadowDialog.getLatestDialog();
        android.view.ViewGroup items = (android.view.ViewGroup) shown.findViewById(R.id.lLayout_content);
        assertEquals(2, items.getChildCount());
        assertEquals("分享", ((TextView) items.getChildAt(1)).getText().toString());
        items.getChildAt(1).performClick();
        // The second child reports 2, not 1, because item numbers start at 1; the click also
        // closes the sheet.
        assertEquals("item 2", events.get(0));
        assertFalse(shown.isShowing());
    }

    /** A dialog fragment as the app writes them (e.g. GoLuckDialog): a width share and a result. */
    public static class ResultDialog extends BaseDialogFragment {
        /**
         * One entry per onDismiss call: false for a cancel, true for a close by the dialog's own
         * code.
         */
        final List<Boolean> results = new ArrayList<>();

        public ResultDialog() {
            // Asks for half the screen width; with a 1080-pixel-wide screen the window should be
            // 540 pixels.
            setWidthRatio(0.5);
        }

        @Override
        public int getLayoutId() {
            // Any small layout serves, since only window size and dismissal are checked.
            return R.layout.view_easy_empty;
        }

        @Override
        public void onDismiss(boolean isPositive) {
            results.add(isPositive);
        }
    }

    @Test
    public void dialogFragmentTakesItsWidthAndTellsCancelFromClose() {
        ResultDialog cancelled = new ResultDialog();
        cancelled.showDialog(activity.getSupportFragmentManager());
        // showDialog commits a fragment transaction; idling runs it so getDialog() exists and
        // shows.
        ShadowLooper.idleMainLooper();
        assertTrue(cancelled.getDialog().isShowing());
        WindowManager.LayoutParams lp = cancelled.getDialog().getWindow().getAttributes();
        // Integer division, so an odd width rounds down, matching a 0.5 ratio.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels / 2, lp.width);
        // cancel() acts as the back key or an outside touch, which must report false.
        cancelled.getDialog().cancel();
        ShadowLooper.idleMainLooper();
        assertEquals("back key or outside touch", Arrays.asList(false), cancelled.results);

        ResultDialog closed = new ResultDialog();
        closed.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        // easyCancel is the dialog's own close: it reports true and removes the fragment, as
        // isAdded confirms.
        closed.easyCancel();
        ShadowLooper.idleMainLooper();
        assertEquals("closed by its own code", Arrays.asList(true), closed.results);
        assertFalse(closed.isAdded());
    }
}
