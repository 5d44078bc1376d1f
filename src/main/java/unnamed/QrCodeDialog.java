/*
 * Dialog that renders a QR code for a content string with the app logo in its middle, and lets the
 * user save it or close it. onCreate sets the layout, binds the views and then generates the
 * image: the helper writes the code to a temporary cache file, which is decoded into qrBitmap and
 * shown. The save button hands qrBitmap to ImageSaver under a timestamped name. onStop clears
 * image caches, recycles both bitmaps and deletes the temporary file.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.mm.framework.widget.RoundButton;
import com.mm.michat.R;
import com.mm.michat.app.MiChatApplication;
import com.mm.michat.utils.FileUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe: 二维码dialog
 */
public class QrCodeDialog extends Dialog implements View.OnClickListener {
    public Context context;
    public RoundButton saveButton;//保存二维码按钮
    public ImageView closeImage;//关闭按钮
    public ImageView qrImageView;
    public String content;
    public String gender = "1";

    public Bitmap qrBitmap = null;

    public Bitmap logoBitmap = null;

    /**
     * Temporary file that QrCodeUtil writes and generateQrCode reads back; onStop deletes it.
     */
    public String qrTempPath = FileUtil.appCacheDir.getPath() + "qr_temp.jpg";

    private QrCodeListener listener;

    public QrCodeDialog(Context context, QrCodeListener listener, String content) {
        super(context);
        this.context = context;
        this.listener = listener;
        this.content = content;
    }

    /*
     * 显示二维码图片
     */
    public void generateQrCode() {
        // The code is square, 210 dp on each side converted to pixels, e.g. 630 px at density 3.0.
        // This method writes into qrImageView, so initViews must run before it.
        int QR_WIDTH = DensityUtil.dp2px(context, 210.0F);
        int QR_HEIGHT = QR_WIDTH;
        try {
            //加载logo图片,该图片会出现在二维码的中间
            logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.app_logo);
            boolean isSuccess = QrCodeUtil.createQrImage(content, QR_WIDTH, QR_HEIGHT, logoBitmap, qrTempPath);
            // The file is decoded whatever isSuccess says; BitmapFactory.decodeFile returns null
            // when the file cannot be decoded.
            qrBitmap = BitmapFactory.decodeFile(qrTempPath);
            if (isSuccess) {
                qrImageView.setImageBitmap(qrBitmap);
            } else {
                ToastUtil2.show("二维码生成失败");
            }
        } catch (Exception e) {
            // Any exception here is only printed, and the dialog stays open without an image.
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, since findViewById looks the ids up in the dialog's own
     * layout.
     */
    public void initViews() {
        saveButton = (RoundButton) findViewById(R.id.save_pic);//保存二维码按钮
        qrImageView = (ImageView) findViewById(R.id.img_qr);//二维码图片
        closeImage = (ImageView) findViewById(R.id.iv_close);
        saveButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.save_pic:
                if (qrBitmap == null) {
                    ToastUtil2.sendShortImgToast("保存失败", R.drawable.toast_failed);
                }
                // The name is "share_" followed by 14 digits of the current time down to the
                // second, in the pattern yyyyMMddHHmmss.
                String date = TimeUtils.format("yyyyMMddHHmmss", System.currentTimeMillis());
                String fileName = "share_" + date;

                // The save runs with the application context and reports back through the
                // callback. The dialog is dismissed right after, without waiting, and only a
                // non-empty result shows the success toast.
                ImageSaver.saveBitmap(MiChatApplication.getInstance(), qrBitmap, fileName, new ImageSaver.ImageSaveCallback<String>() {
                    @Override
                    public void onResult(String result) {
                        if (!TextUtils.isEmpty(result)) {
                            ToastUtil2.show("保存成功！");
                        }
                    }
                });

                dismiss();
                break;
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_dialog);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
        initViews();//加载控件
        generateQrCode();//显示图片

        if (!StringUtils.isEmpty(content)) {
            // Content is read as key=value pairs joined by "$", and each segment is split at its
            // first "=", e.g. "uid=7$gender=2" yields gender "2". A segment without "=" makes
            // indexOf return -1, and substring then throws.
            String contentStr[] = content.split("[$]");
            Map<String, String> contentMap = new HashMap<>();
            for (int i = 0; i < contentStr.length; i++) {
                contentMap.put(contentStr[i].substring(0, contentStr[i].indexOf("=")), contentStr[i].substring(contentStr[i].indexOf("=") + 1, contentStr[i].length()));
            }

            // gender keeps its default "1" unless a gender key is present; when a key repeats, the
            // later segment's value wins.
            if (contentMap.containsKey("gender")) {
                gender = contentMap.get("gender");
            }
        }
    }

    @Override
    public void onStop() {
        // Both bitmaps are checked for null and isRecycled before recycling, so this cleanup also
        // works when generation produced no bitmap.
        ImageCacheCleaner.clear(getContext());
        if (qrBitmap != null && !qrBitmap.isRecycled()) {
            qrBitmap.recycle();
            qrBitmap = null;
        }
        if (logoBitmap != null && !logoBitmap.isRecycled()) {
            logoBitmap.recycle();
            logoBitmap = null;
        }
        FileUtil.deleteFileByPath(qrTempPath);
        super.onStop();
    }

    public interface QrCodeListener {
        void onDialogResult(Dialog dialog);
    }
}
