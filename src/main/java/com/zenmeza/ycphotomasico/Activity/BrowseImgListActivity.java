/*
 * Full-screen list of the saved history images. It loads every stored row, reverses it to newest
 * first, and lets Glide load each image into a row as tall as the list. It then jumps to the index
 * given in the "position" intent extra. The title bar's back control closes the screen; its title
 * and menu clicks do nothing.
 */
package com.zenmeza.ycphotomasico.Activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.zenmeza.ycphotomasico.Bean.NoteBean;
import com.zenmeza.ycphotomasico.Bean.NoteBeanSqlUtil;
import com.zenmeza.ycphotomasico.R;

import java.util.Collections;
import java.util.List;

//浏览历史图片，从点击的位置开始
public class BrowseImgListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_img_list);
        TitleBarView titleBar = findViewById(R.id.id_title_bar);
        titleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
        // Same order as the grid in MainActivity, so the position extra points at the tapped image.
        List<NoteBean> noteBeanList = NoteBeanSqlUtil.getInstance().searchAll();
        // searchAll gives rows in id order, so reversing puts the newest first: rows saved as A,
        // B, C appear as C, B, A, and position 0 is C.
        Collections.reverse(noteBeanList);
        ListView listView = findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<NoteBean>(this, R.layout.item_history, noteBeanList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when the list offers one and item_history is inflated
                // otherwise; the image is loaded again in both cases, so a reused row gets the
                // picture for its new position.
                View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_history, null);
                ImageView imgView = view.findViewById(R.id.id_img);
                //每张图片占满一屏
                imgView.getLayoutParams().height = parent.getHeight();
                imgView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(BrowseImgListActivity.this).load(getItem(position).getImgPath()).into(imgView);
                return view;
            }
        });
        // A missing extra defaults to 0, which is the newest image.
        listView.setSelection(getIntent().getIntExtra("position", 0));
    }
}
