/*
 * Robolectric tests that drive MainActivity through its UI. History rows are seeded through
 * ImgUtil and NoteBeanSqlUtil, and a test picture is written to the public Pictures folder for the
 * picker. The tests then click title-bar children, drawer buttons, dialog buttons and popup-menu
 * items. Afterwards they check the database rows, shown images, toasts, started intents, the
 * clipboard and which activities finish. launch() must run before any helper that reads views,
 * because those helpers use the mActivity field it sets.
 */
package com.zenmeza.ycphotomasico;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.*;
import android.content.pm.ApplicationInfo;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.zenmeza.ycphotomasico.Activity.*;
import com.zenmeza.ycphotomasico.Bean.*;
import com.zenmeza.ycphotomasico.Util.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity mActivity;

    /**
     * Rows are saved red then green, so the first grid cell must show green and the empty view
     * must be hidden.
     */
    @Test
    public void startShowsHistoryNewestFirst() throws Exception {
        history(Color.RED);
        history(Color.GREEN);
        launch();
        assertEquals(View.GONE, view(R.id.id_empty).getVisibility());
        assertEquals(Color.GREEN, shownColor(gridImage(0)));
        assertEquals("当前版本：1.0", ((TextView) view(R.id.id_version)).getText().toString());
        // Both must be false: the first-launch flag is cleared after the first start, and the
        // default test application is debuggable, so the activity stays open.
        assertFalse(DataUtil.getFirstData(mActivity) || mActivity.isFinishing());
    }

    @Test
    public void backControlOpensDrawer() {
        launch();
        // Child 0 of the title bar is the back control.
        bar(mActivity).getChildAt(0).performClick();
        DrawerLayout drawer = view(R.id.id_drawlayout);
        // The drawer opens by animation; five rounds of a one-second looper idle followed by
        // computeScroll let the scroller reach its end.
        for (int i = 0; i < 5; i++) {
            idle();
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(view(R.id.id_left)));
    }

    @Test
    public void textModeSavesEditedPicture() throws Exception {
        editAndSave(R.id.bt_text);
    }

    @Test
    public void manualModeSavesEditedPicture() throws Exception {
        editAndSave(R.id.bt_ma);
    }

    /**
     * Pixel (0,0) is in the blue border outside the skin-toned square, so face mode must leave it
     * blue while the square is mosaicked.
     */
    @Test
    public void faceModeSavesCoveredPicture() throws Exception {
        assertEquals(Color.BLUE, editAndSave(R.id.bt_face).getPixel(0, 0));
    }

    /**
     * With rows red then green, the grid shows green in cell 0 and red in cell 1, so tapping cell
     * 1 must open the browser with red as the first visible row, row 1.
     */
    @Test
    public void tappedImageOpensBrowserAtItsPosition() throws Exception {
        history(Color.RED);
        history(Color.GREEN);
        launch();
        gridImage(1).performClick();
        Activity browse = start(BrowseImgListActivity.class);
        ListView list = browse.findViewById(R.id.id_listview);
        assertEquals(1, list.getFirstVisiblePosition());
        assertEquals(Color.RED, shownColor(list.getChildAt(0).findViewById(R.id.id_img)));
        // The browser's back control must finish it.
        bar(browse).getChildAt(0).performClick();
        assertTrue(browse.isFinishing());
    }

    @Test
    public void clearHistoryAsksFirst() {
        history(Color.RED);
        launch();
        // Menu item 0 clears the history: declining keeps the row, and confirming deletes it and
        // shows the empty view.
        menu(0);
        answer(BUTTON_NEGATIVE);
        assertEquals(1, rows().size());
        menu(0);
        answer(BUTTON_POSITIVE);
        assertEquals(0, rows().size());
        assertEquals(View.VISIBLE, view(R.id.id_empty).getVisibility());
    }

    @Test
    public void menuExitFinishesEveryActivity() {
        // The browser is built first so that two registered activities are open when menu item 1
        // is chosen, and both must finish.
        Activity browse = Robolectric.buildActivity(BrowseImgListActivity.class).setup().get();
        launch();
        menu(1);
        assertTrue(mActivity.isFinishing() && browse.isFinishing());
    }

    @Test
    public void drawerExitAsksFirst() {
        launch();
        // Declining the exit dialog must keep the activity open; only confirming finishes it.
        click(R.id.id_bt_exit, BUTTON_NEGATIVE);
        assertFalse(mActivity.isFinishing());
        click(R.id.id_bt_exit, BUTTON_POSITIVE);
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void feedbackCopiesAddressOnlyOnConfirm() {
        launch();
        ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        view(R.id.id_bt_quetion).performClick();
        // The feedback address must appear in the dialog message on a line of its own.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("\nsupport@app.example\n"));
        answer(BUTTON_NEGATIVE);
        // Declining copies nothing to the clipboard.
        assertFalse(clipboard.hasPrimaryClip());
        click(R.id.id_bt_quetion, BUTTON_POSITIVE);
        assertEquals("support@app.example", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void rateOpensStoreOrSaysItFailed() {
        launch();
        view(R.id.id_bt_update).performClick();
        // The first tap must start an activity for the store page of this package.
        assertEquals("market://details?id=com.zenmeza.ycphotomasico", shadowOf(mActivity).getNextStartedActivity().getDataString());
        // checkActivities(true) makes starting an intent that no activity resolves fail, so the
        // second tap must fall back to the failure toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        view(R.id.id_bt_update).performClick();
        assertEquals("搜索失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceAgreementOpensShippedPage() throws Exception {
        assertOpensPage(R.id.id_server, "《服务协议》", "server.html");
    }

    @Test
    public void privacyPolicyOpensShippedPage() throws Exception {
        assertOpensPage(R.id.id_private, "《隐私政策》", "private.html");
    }

    @Test
    public void releaseStartExits() {
        // Clearing FLAG_DEBUGGABLE makes the app look like a release build, and the activity must
        // then finish on start.
        RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        assertTrue(launch().isFinishing());
    }

    @Test
    public void refusedPermissionOpensNothing() throws Exception {
        // READ_MEDIA_IMAGES is never granted here, so clicking text mode must not open the
        // picker's list dialog.
        picture(Color.RED, Color.RED);
        launch();
        view(R.id.bt_text).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void faceModeWithoutFaceSavesNothing() throws Exception {
        // An all-blue picture has no pixel that passes the skin-tone rule, so face mode must show
        // the failure toast and save no row.
        picture(Color.BLUE, Color.BLUE);
        launch();
        pick(R.id.bt_face);
        assertEquals("操作失败", ShadowToast.getTextOfLatestToast());
        assertTrue(rows().isEmpty());
    }

    /**
     * Builds MainActivity through create, start and resume, and stores it in mActivity, which
     * view, menu and click all read.
     */
    private MainActivity launch() {
        return mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private <T extends View> T view(int id) {
        return mActivity.findViewById(id);
    }

    /**
     * Builds the activity from the intent that mActivity started last; getNextStartedActivity
     * takes that intent off the queue, so each started intent can be taken only once.
     */
    private Activity start(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type, shadowOf(mActivity).getNextStartedActivity()).setup().get();
        idle();
        return activity;
    }

    /**
     * Advances the main looper's clock by one second and runs the posted and delayed tasks that
     * fall due within it.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static ViewGroup bar(Activity activity) {
        return activity.findViewById(R.id.id_title_bar);
    }

    /**
     * Child 2 of the title bar is the menu control; index goes to performIdentifierAction, so it
     * selects a menu item by id, not by position.
     */
    private void menu(int index) {
        bar(mActivity).getChildAt(2).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(index, 0);
    }

    private void click(int id, int button) {
        view(id).performClick();
        answer(button);
    }

    /**
     * Clicks the given button of the newest alert dialog, then idles so the work the listener
     * posts has run before the test checks it.
     */
    private static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    private static List<NoteBean> rows() {
        return NoteBeanSqlUtil.getInstance().searchAll();
    }

    /**
     * Saves a 4 by 4 bitmap of one colour as h<color>.png and adds its path as a row; Color.RED
     * (0xFFFF0000) gives h-65536.png.
     */
    private static void history(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        NoteBeanSqlUtil.getInstance().addImg(ImgUtil.saveBitmapToAppFile(bitmap, "h" + color));
    }

    // A blue picture in the Pictures folder with a square of stripes in two colours.
    private static Bitmap picture(int color, int color2) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Over rows 10 to 29, even columns get color and odd columns get color2, which makes a 20
        // by 20 striped square inside a 10-pixel blue border.
        for (int x = 10; x < 30; x++) {
            for (int y = 10; y < 30; y++) {
                bitmap.setPixel(x, y, x % 2 == 0 ? color : color2);
            }
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The folder is created first because FileOutputStream fails when the parent directory
        // does not exist.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "p.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /**
     * Grants the media permission, clicks the mode button, chooses the first entry of the newest
     * list dialog, and idles so the edit and the save can complete.
     */
    private void pick(int button) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        view(button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        idle();
    }

    // Edits a picture through a mode: the result is saved in the files folder and shown first.
    private Bitmap editAndSave(int button) throws Exception {
        // Both stripe colours pass the skin-tone rule, for example 220,170,140: r > 95, r - min(g,
        // b) = 80 > 15, r - g = 50 > 15.
        Bitmap original = picture(Color.rgb(220, 170, 140), Color.rgb(200, 130, 100));
        history(Color.RED);
        launch();
        pick(button);
        // Rows come back in insertion order: index 0 is the seeded red row and index 1 is the
        // saved edit.
        List<NoteBean> list = rows();
        File file = new File(list.get(1).getImgPath());
        assertEquals(mActivity.getFilesDir(), file.getParentFile());
        Bitmap saved = BitmapFactory.decodeFile(file.getPath());
        // For a 40 by 40 picture the whole-picture mosaic uses blocks of max(2, 40 / 20) = 2
        // pixels, so the block at (10,10) averages both stripe colours and differs from the
        // original pixel.
        assertNotEquals(original.getPixel(10, 10), saved.getPixel(10, 10));
        // The grid shows the newest row first, so cell 0 must now be the edit and not the red
        // history image.
        assertNotEquals(Color.RED, shownColor(gridImage(0)));
        return saved;
    }

    /**
     * getChildAt counts the cells laid out on screen, which match adapter positions only while the
     * grid is scrolled to the top.
     */
    private ImageView gridImage(int position) {
        return ((ViewGroup) view(R.id.id_gridview)).getChildAt(position).findViewById(R.id.id_img);
    }

    // The colour of the picture that Glide shows in the image view.
    private static int shownColor(ImageView view) throws Exception {
        // Glide decodes away from the main thread, so this waits up to 50 rounds of a 20 ms sleep
        // plus a looper idle for the drawable to arrive.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        return ((GlideBitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    private void assertOpensPage(int id, String title, String page) throws Exception {
        launch();
        view(id).performClick();
        Activity web = start(WebViewActivity.class);
        // Child 1 of the title bar is the title text.
        assertEquals(title, ((TextView) bar(web).getChildAt(1)).getText().toString());
        WebView webView = web.findViewById(R.id.webView);
        String url = "file:///android_asset/" + page;
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // Opening the asset checks that the page is packaged, because open throws IOException when
        // the file is missing.
        web.getAssets().open(page).close();
        // The newest dialog is taken to be the page's loading dialog, which must be showing until
        // the page reports it has finished.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // onPageFinished is called directly because Robolectric's WebView shadow does not load
        // pages.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        assertFalse(loading.isShowing());
        bar(web).getChildAt(0).performClick();
        assertTrue(web.isFinishing());
    }
}
