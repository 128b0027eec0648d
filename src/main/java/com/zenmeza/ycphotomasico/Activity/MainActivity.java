/*
 * Home screen that lets the user pick one image, run it through one of three masking editors (text
 * mosaic, hand-drawn mosaic or automatic face cover) and keep each result in a history grid. Each
 * editor path runs in the same order: a storage permission request, then a single-photo picker,
 * then the editor's callback, then saveBitmapToHistory. saveBitmapToHistory writes the bitmap to
 * app storage, records its path in the note database and rebuilds the grid. The grid is also
 * rebuilt on every onResume, and tapping a thumbnail opens the browse screen at that grid
 * position. A side drawer holds feedback, store, agreement and exit actions, and the title bar
 * menu can wipe the history.
 */
package com.zenmeza.ycphotomasico.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.zenmeza.ycphotomasico.AD.MyApp;
import com.zenmeza.ycphotomasico.Bean.NoteBean;
import com.zenmeza.ycphotomasico.Bean.NoteBeanSqlUtil;
import com.zenmeza.ycphotomasico.R;
import com.zenmeza.ycphotomasico.Util.DataUtil;
import com.zenmeza.ycphotomasico.Util.DebugUtil;
import com.zenmeza.ycphotomasico.Util.ImgUtil;
import com.zenmeza.ycphotomasico.Util.LayoutDialogUtil;
import com.zenmeza.ycphotomasico.Util.PhoneUtil;
import com.zenmeza.ycphotomasico.Util.TimeUtils;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yyfacecoverview.CoverType;
import com.youyi.yyfacecoverview.YYFaceCoverSDK;
import com.youyi.yymasicotextsdk.YYMasicoTextSDK;
import com.youyi.yymosaicviewlibrary.SDK.YYMosaicViewSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.SignEnum;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.View.roundedimageview.RoundedImageView;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements View.OnClickListener so initView can register the activity itself on the drawer
 * entries and the three mode buttons; onClick then dispatches on the clicked view's id.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private GridView mIdGridview;
    private LinearLayout mBtFace, mBtText, mBtMa, mIdEmpty, mIdBtQuestion, mIdBtUpdate, mIdPrivate, mIdServer;
    private LinearLayout mIdLeft;
    private DrawerLayout mIdDrawlayout;
    private TitleBarView mIdTitleBar;
    private TextView mIdVersion, mIdBtExit;
    /**
     * Shared by every screen launch in onClick and by the grid thumbnails, so it only ever holds
     * the most recently started intent.
     */
    private Intent mIntent;
    private RoundedImageView mImgUserLogo;
    private View mIdServerLine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ma);
        // initView must run before init, because init uses mIdTitleBar and mIdVersion, and those
        // are only assigned by the findViewById calls in initView.
        initView();
        init();
        initFirstData();
        // Outside a debug build, the app exits unless the signature check passes; the screen is
        // already fully set up when this check runs.
        if (!DebugUtil.isDebugVersion(MyApp.getContext()) && !YYSDK.getInstance().isRightSign(SignEnum.alijia2021)) {
            MyApp.getInstance().exit();
        }
    }

    private void init() {
        //顶部标题栏
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                // The title bar's back icon does not leave the screen; it opens the side drawer
                // from the start edge.
                mIdDrawlayout.openDrawer(Gravity.START);
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {
                String[] itemStr = {"清空数据", "退出系统"};
                YYSDK.getInstance().showPopup(MainActivity.this, itemStr, null, view, new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String selectStr) {
                        // The position is the index into itemStr: 0 clears the history after a
                        // confirm dialog, and 1 exits the app straight away.
                        switch (position) {
                            case 0:
                                LayoutDialogUtil.showSureDialog(MainActivity.this, "温馨提示", "您是否要清空历史记录么？", true, true, "取消", "确定删除", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean isConfirm) {
                                        if (isConfirm) {
                                            // After every record is deleted, the grid is rebuilt
                                            // at once so the empty placeholder replaces it.
                                            NoteBeanSqlUtil.getInstance().delAll();
                                            showListView();
                                        }
                                    }
                                });
                                break;
                            case 1:
                                MyApp.getInstance().exit();
                                break;
                        }
                    }
                });
            }
        });
        // The label is a resource prefix followed by versionName; if the version lookup fails,
        // getVersion returns an empty string and only the prefix shows.
        mIdVersion.setText(getString(R.string.now_version) + getVersion());
    }

    private void initFirstData() {
        // On the first start the first-launch flag is cleared, so later starts skip this branch;
        // nothing else in this class reads the flag.
        if (DataUtil.getFirstData(MyApp.getContext())) {
            DataUtil.setFirstData(MyApp.getContext(), false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The grid is rebuilt every time the screen returns to the foreground, so it reflects the
        // database at that moment.
        showListView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //发邮件反馈
    private void sendMail() {
        try {
            // ACTION_SENDTO with a mailto URI limits the choice to mail apps; if none can handle
            // it, startActivity throws, the catch shows a warning toast, and the trace is printed.
            Intent data = new Intent(Intent.ACTION_SENDTO);
            // The body lists the phone brand, the model, the Android version and the value of
            // PhoneUtil.getIMEI, each under a label, followed by a closing resource string.
            String content = getString(R.string.pbb) + PhoneUtil.getBrand() + "\n" +
                    getString(R.string.pdn) + PhoneUtil.getModel() + "\n" + "【手机版本】: Android" +
                    PhoneUtil.getSystemVersion() + "\n" + "【用户信息】:" +
                    PhoneUtil.getIMEI(MyApp.getContext()) + "\n" + getString(R.string.qsn);
            data.setData(Uri.parse("mailto:support@app.example"));
            data.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.bmd) + getVersion());
            data.putExtra(Intent.EXTRA_TEXT, content);
            startActivity(data);
        } catch (Exception e) {
            YYSDK.toast(YYSDK.YToastEnum.warn, getString(R.string.pnsp));
            e.printStackTrace();
        }
    }

    private String getVersion() {
        try {
            // Flag 0 asks for no extra package details, since only versionName is read.
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void showListView() {
        // Any exception while loading or binding is caught and ignored, which leaves the grid as
        // it was before the call.
        try {
            List<NoteBean> noteBeanList = NoteBeanSqlUtil.getInstance().searchAll();
            //数据反转
            Collections.reverse(noteBeanList);
            // An empty list hides the grid and shows the placeholder; any other size does the
            // reverse.
            if (noteBeanList.size() == 0) {
                mIdEmpty.setVisibility(View.VISIBLE);
                mIdGridview.setVisibility(View.GONE);
            } else {
                mIdEmpty.setVisibility(View.GONE);
                mIdGridview.setVisibility(View.VISIBLE);
            }
            // A new adapter is set on each refresh rather than updating the old one, so the
            // adapter always holds the list just read.
            mIdGridview.setAdapter(new MyAdapter(noteBeanList));
        } catch (Exception e) {
        }
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdGridview = findViewById(R.id.id_gridview);
        mImgUserLogo = findViewById(R.id.img_user_logo);
        mIdBtQuestion = findViewById(R.id.id_bt_quetion);
        mIdVersion = findViewById(R.id.id_version);
        mIdBtUpdate = findViewById(R.id.id_bt_update);
        mIdServer = findViewById(R.id.id_server);
        mIdServerLine = findViewById(R.id.id_server_line);
        mIdPrivate = findViewById(R.id.id_private);
        mIdBtExit = findViewById(R.id.id_bt_exit);
        mIdLeft = findViewById(R.id.id_left);
        mIdDrawlayout = findViewById(R.id.id_drawlayout);

        // The drawer entries and, further down, the three mode buttons all route to onClick, which
        // tells them apart by view id.
        mIdBtQuestion.setOnClickListener(this);
        mIdBtUpdate.setOnClickListener(this);
        mIdServer.setOnClickListener(this);
        mIdPrivate.setOnClickListener(this);
        mIdBtExit.setOnClickListener(this);

        mBtFace = findViewById(R.id.bt_face);
        mBtText = findViewById(R.id.bt_text);
        mBtMa = findViewById(R.id.bt_ma);
        mIdEmpty = findViewById(R.id.id_empty);

        mBtFace.setOnClickListener(this);
        mBtText.setOnClickListener(this);
        mBtMa.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_text:
                textMethod();
                break;
            case R.id.bt_ma:
                handMethod();
                break;
            case R.id.bt_face:
                faceMethod();
                break;
            case R.id.id_bt_exit:
                // The app exits only when the user confirms the dialog; cancelling does nothing.
                LayoutDialogUtil.showSureDialog(this, "温馨提示", "您是否要退出APP?", true, true, "取消", "确定", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            MyApp.getInstance().exit();
                        }
                    }
                });
                break;
            case R.id.id_bt_quetion:
                String emailStr = "如果您在使用中遇到任何问题，可以通过发邮件到以下邮箱：\nsupport@app.example\n反馈问题或提出好的建议";
                LayoutDialogUtil.showSureDialog(this, "问题反馈", emailStr, true, true, "取消", "复制邮箱", new LayoutDialogUtil.OnResultClickListener() {
                    @Override
                    public void result(boolean isConfirm) {
                        if (isConfirm) {
                            // Confirming copies the support address to the clipboard rather than
                            // opening a mail app.
                            setCopyText(MainActivity.this, "support@app.example");
                        }
                    }
                });
                break;
            case R.id.id_bt_update:
                try {
                    // The market scheme opens this package's store listing; if no app handles it,
                    // the exception is caught and an error toast is shown.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    // NEW_TASK starts the store in its own task, and CLEAR_TOP clears activities
                    // above it if it is already running.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.err("搜索失败");
                }
                break;
            case R.id.id_server:
                // The agreement and privacy pages are bundled assets shown by WebViewActivity,
                // which reads these "title" and "url" extras.
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《服务协议》");
                mIntent.putExtra("url", "file:///android_asset/server.html");
                startActivity(mIntent);
                break;
            case R.id.id_private:
                mIntent = new Intent(MainActivity.this, WebViewActivity.class);
                mIntent.putExtra("title", "《隐私政策》");
                mIntent.putExtra("url", "file:///android_asset/private.html");
                startActivity(mIntent);
                break;
        }
    }

    /**
     * 复制字符串到剪贴板
     */
    public void setCopyText(Context context, String text) {
        try {
            // Clipboard failures are caught and only logged, so the caller gets no feedback; the
            // clip label is a fixed string, and only the text matters for pasting.
            ClipboardManager clipboardManager = (ClipboardManager)
                    context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("Label", text);
            clipboardManager.setPrimaryClip(clipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文字模式
    private void textMethod() {
        // The picker opens only once permission is granted; a denial ends the flow without any
        // message here.
        YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    YYChoseSDK.getInstance(MainActivity.this)
                            .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> mResult, boolean isSuccess) {
                            if (isSuccess) {
                                String imagePath = mResult.get(0).path;
                                // The text mosaic editor takes the file path directly, whereas the
                                // other two modes decode the file into a Bitmap first.
                                YYMasicoTextSDK.getInstance()
                                    .start(
                                        MainActivity.this,
                                        imagePath,
                                        new YYMasicoTextSDK.OnColorChangedListener() {
                                            @Override
                                            public void onColorChanged(boolean isSuccess, Bitmap bitmap) {
                                                if (isSuccess) {
                                                    // Only a successful edit is saved; on failure
                                                    // nothing is stored and no message is shown.
                                                    saveBitmapToHistory(bitmap);
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onCancel() {
                            //取消回调
                        }
                    });
                }
            }
        });
    }

    //手动模式
    private void handMethod() {
        YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    YYChoseSDK.getInstance(MainActivity.this)
                            .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> mResult, boolean isSuccess) {
                            if (isSuccess) {
                                String imagePath = mResult.get(0).path;
                                // The whole file is decoded at full size into memory before it is
                                // handed to the mosaic editor.
                                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                YYMosaicViewSDK.getInstance()
                                    .startMarkByBitmap(
                                        MainActivity.this,
                                        bitmap,
                                        new YYMosaicViewSDK.OnMarkListener() {
                                            @Override
                                            public void result(boolean isSuccess, Bitmap bitmap) {
                                                if (isSuccess) {
                                                    saveBitmapToHistory(bitmap);
                                                }
                                            }
                                        }
                                );
                            }
                        }

                        @Override
                        public void onCancel() {
                            //取消回调
                        }
                    });
                }
            }
        });
    }

    //人脸遮挡
    private void faceMethod() {
        YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
            @Override
            public void result(boolean isSuccess, String msg) {
                if (isSuccess) {
                    YYChoseSDK.getInstance(MainActivity.this)
                            .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                        @Override
                        public void onResult(ArrayList<Photo> mResult, boolean isSuccess) {
                            if (isSuccess) {
                                String imagePath = mResult.get(0).path;
                                Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
                                YYFaceCoverSDK.getInstance()
                                        .coverFace(bitmap, CoverType.Mosaic, 10, new YYFaceCoverSDK.OnFaceBitmapListener() {
                                            @Override
                                            public void onResult(boolean isSuccess, Bitmap bitmap) {
                                                if (isSuccess) {
                                                    saveBitmapToHistory(bitmap);
                                                } else {
                                                    ToastUtil.err("操作失败");
                                                }
                                            }
                                        });
                            }
                        }

                        @Override
                        public void onCancel() {
                            //取消回调
                        }
                    });
                }
            }
        });
    }

    //保存bitmap 去显示
    private void saveBitmapToHistory(Bitmap bitmap) {
        // The file name comes from TimeUtils.createID, and the path that ImgUtil returns is what
        // is stored and later loaded into the grid.
        String imgName = TimeUtils.createID();
        String path = ImgUtil.saveBitmapToAppFile(bitmap, imgName);
        //保存到数据库
        NoteBeanSqlUtil.getInstance().addImg(path);
        // The grid is refreshed right away so the new image appears without waiting for onResume.
        showListView();
    }

    /**
     * Adapter over the reversed note list; getView builds every cell, and getItem and getItemId
     * return fixed values that this class never reads.
     */
    private class MyAdapter extends BaseAdapter {

        List<NoteBean> mList;

        public MyAdapter(List<NoteBean> noteBeanList) {
            this.mList = noteBeanList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh item view is inflated for each position; convertView is not consulted.
            View view = View.inflate(MainActivity.this, R.layout.item_history, null);
            RoundedImageView imgView = view.findViewById(R.id.id_img);
            // Glide loads the thumbnail asynchronously from the stored file path into the rounded
            // image view.
            Glide.with(MainActivity.this).load(mList.get(position).getImgPath()).into(imgView);
            imgView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mIntent = new Intent(MainActivity.this, BrowseImgListActivity.class);
                    // The position passed on is the cell's index in the reversed list. For
                    // example, with three records, tapping the first cell sends 0, which is the
                    // last record searchAll returned.
                    mIntent.putExtra("position", position);
                    startActivity(mIntent);
                }
            });
            return view;
        }
    }
}
