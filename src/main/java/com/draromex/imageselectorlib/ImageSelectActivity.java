/*
 * Lets the user pick one or several device images from a three-column grid and hands the pick to
 * SelectConfig.callback. loadImages queries MediaStore on an io thread, newest modified first. On
 * the main thread it puts a blank item at position 0, which the grid uses as a camera cell. Taking
 * a photo inserts a new MediaStore entry as the camera's output and, on success, reloads the grid.
 * In single-select mode a tap finishes with that one image; otherwise taps toggle membership in
 * selectedImages, badges show pick order, and the done menu item returns them once minCount is
 * met.
 */
package com.draromex.imageselectorlib;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cynobex.zzp.R;
import com.google.android.material.textview.MaterialTextView;
import com.draromex.imageselectorlib.databinding.ImageSelectActivityBinding;
import com.draromex.utillib.activity.BaseActivity;
import com.draromex.utillib.adapter.LAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import selector.ImageItem;
import selector.SelectConfig;

import utils.DensityUtil;

public class ImageSelectActivity extends BaseActivity {

    private ImageSelectActivityBinding binding;
    private LAdapter adapter;
    /**
     * Picks are held in tap order, and an image's position here plus one is the number on its
     * badge.
     */
    private List<ImageItem> selectedImages;

    /**
     * 拍照
     */
    private final ActivityResultLauncher<Void> cameraLauncher = registerForActivityResult(new ActivityResultContract<Void, Uri>() {
        // Set by createIntent and read back by parseResult, which links a camera result to the
        // entry created for that launch.
        private Uri tempImage;

        @NonNull
        @Override
        public Intent createIntent(@NonNull Context context, Void input) {
            // 拍照
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // 保存路径
            ContentValues values = new ContentValues();
            // 文件名
            String name = System.currentTimeMillis() + ".jpg";
            // The millisecond timestamp name serves as the display name and, below Android Q, as
            // the file name.
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpg"));
            // 版本兼容
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                // 保存路径
                File picDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Below Android Q the entry also gets a full file path in the public Pictures
                // folder, which is created first if it is missing.
                if (!picDir.isDirectory()) {
                    picDir.mkdirs();
                }
                values.put(MediaStore.Images.Media.DATA, new File(picDir, name).getAbsolutePath());
            }
            // 拍照保存
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempImage = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values));
            // The camera app writes the photo to the inserted entry's URI, which is passed as
            // EXTRA_OUTPUT.
            return intent;
        }

        @Override
        public Uri parseResult(int resultCode, @Nullable Intent intent) {
            // Any result other than RESULT_OK gives null, which onCaptured treats as no photo.
            return resultCode == Activity.RESULT_OK ? tempImage : null;
        }
    }, this::onCaptured);

    /**
     * 加载图片数据
     */
    private void loadImages() {
        // The value 1 only starts the chain: queryImages ignores it and runs on the io scheduler,
        // and the list arrives on the main thread.
        Observable.just(1)
                .map(this::queryImages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<ImageItem>>() {
                    @Override
                    public void onNext(@NonNull List<ImageItem> imageItems) {
                        onImages(imageItems);
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The subscription is kept in compositeDisposable, and loading shows until
                        // onImages or onError hides it.
                        compositeDisposable.add(d);
                        showLoading();
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed query hides loading and shows a message, and the adapter keeps
                        // whatever data it had.
                        dismissLoading();
                        showMessage("读取图片失败！");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void onImages(List<ImageItem> imageItems) {
                        dismissLoading();
                        // The blank item becomes the camera cell, so images in the adapter start
                        // at position 1. It is added again on every reload because each query
                        // builds a new list.
                        imageItems.add(0, new ImageItem());
                        adapter.setData(imageItems);
                    }
                });
    }

    /**
     * 查询图片
     *
     * @param unused 无用
     * @return 图片集
     */
    private List<ImageItem> queryImages(Integer unused) {
        List<ImageItem> images = new ArrayList<>();
        // 图片查询路径
        Uri uri = Media.EXTERNAL_CONTENT_URI;
        // 查询图片
        Cursor cursor = getContentResolver().query(uri, null, null, null, Media.DATE_MODIFIED + " DESC");
        // A null projection reads all columns, and DATE_MODIFIED DESC puts the newest first. A
        // null cursor yields an empty list.
        if (cursor != null) {
            int displayNameIndex = cursor.getColumnIndex(Media.DISPLAY_NAME);
            int sizeIndex = cursor.getColumnIndex(Media.SIZE);
            int pathIndex = cursor.getColumnIndex(Media.DATA);
            int idIndex = cursor.getColumnIndex(Media._ID);
            // Each row becomes an ImageItem whose uri is the row's _ID appended to the external
            // images URI; bindItem passes that uri to Glide.
            while (cursor.moveToNext()) {
                // 图片文件名
                String displayName = cursor.getString(displayNameIndex);
                // 图片大小
                long size = cursor.getInt(sizeIndex);
                // 图片路径
                String path = cursor.getString(pathIndex);
                // 图片uri
                Uri contentUri = ContentUris.withAppendedId(uri, cursor.getLong(idIndex));
                // 添加到数据集
                images.add(new ImageItem(displayName, size, path, contentUri));
            }
            cursor.close();
        }
        return images;
    }

    /**
     * 拍照结果回调
     *
     * @param result 结果
     */
    private void onCaptured(Uri result) {
        // A cancelled or failed capture leaves the grid as it is, while a new photo triggers a
        // full reload so it shows among the newest.
        if (result == null) {
            return;
        }
        // 重新加载图片
        loadImages();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void onItemClick(LAdapter adapter, View view, int position) {
        // In multi-select, tapping a selected image removes it, and a new one is added only while
        // fewer than maxCount are held. Membership uses List.contains, so it depends on
        // ImageItem.equals.
        // The blank first cell takes a photo.
        if (position == 0) {
            cameraLauncher.launch(null);
            return;
        }
        // Adapter positions include the camera cell, so this is the tapped image itself.
        ImageItem item = (ImageItem) this.adapter.getItem(position);
        // 单选
        if (SelectConfig.singleSelect) {
            ArrayList<ImageItem> result = new ArrayList<>();
            result.add(item);
            // The one-item result is built before finish, and the callback then runs at once while
            // the activity is finishing.
            finish();
            SelectConfig.callback.onSelected(result);
            return;
        }

        // 多选
        if (selectedImages.contains(item)) {
            // 已选择
            selectedImages.remove(item);
        } else {
            if (selectedImages.size() >= SelectConfig.maxCount) {
                showMessage("最多选择" + SelectConfig.maxCount + "张图片！");
                return;
            }
            // 没选择
            selectedImages.add(item);
        }
        // 刷新界面
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ImageSelectActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(binding.toolbar);
        setSupportActionBar(binding.toolbar);
        binding.toolbar.setNavigationOnClickListener(this::onNavigationClick);

        // selectedImages starts empty on each creation. Below, spacing (10 dp) is both the
        // thumbnail corner radius and the grid's vertical gap, and width is a third of the screen
        // minus 40 dp. For example, a 1080 px screen at 3x density gives (1080 - 120) / 3 = 320
        // px.
        selectedImages = new ArrayList<>();
        // 间距
        int spacing = DensityUtil.dp2px(this, 10);
        // 加载配置
        RequestOptions options = new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(spacing)));
        // 单项宽高
        int width = (DensityUtil.getScreenWidth(this) - DensityUtil.dp2px(this, 40)) / 3;
        // 适配器
        (adapter = new LAdapter(R.layout.image_select_item) {

            @Override
            public void convert(View view, @NonNull Object item, int position) {
                // Every entry in the data is an ImageItem, including the blank camera cell.
                bindItem(view, (ImageItem) item, position);
            }

            private void bindItem(View view, ImageItem item, int position) {
                ConstraintLayout layoutItem = view.findViewById(R.id.layout_item);
                AppCompatImageView ivImage = view.findViewById(R.id.iv_image);
                MaterialTextView tvSelected = view.findViewById(R.id.tv_selected);
                // 设置item宽高
                layoutItem.getLayoutParams().height = width;
                // Each cell's height is set to the computed width, and requestLayout applies the
                // change to the reused view.
                layoutItem.requestLayout();
                // 绘制图片
                Glide.with(ImageSelectActivity.this)
                        .load(item.uri)
                        .apply(options)
                        .placeholder(R.mipmap.all_image_place)
                        .error(R.mipmap.all_image_error)
                        .into(ivImage);
                // Visibility is set on every bind because item views are recycled and may carry an
                // earlier state.
                ivImage.setVisibility(View.VISIBLE);
                // 是否选择
                if (SelectConfig.singleSelect) {
                    // 单选
                    tvSelected.setVisibility(View.GONE);
                } else {
                    // 多选
                    if (selectedImages.contains(item)) {
                        // The badge shows pick order, so the third image picked shows 3. Removing
                        // an earlier pick renumbers the rest on the next full refresh.
                        tvSelected.setText(String.valueOf(selectedImages.indexOf(item) + 1));
                        tvSelected.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#88000000")));
                        tvSelected.setVisibility(View.VISIBLE);
                    } else {
                        tvSelected.setVisibility(View.GONE);
                    }
                }
            }
        }).setOnLItemClickListener(this::onItemClick);
        binding.recyclerView.setAdapter(adapter);
        // Three columns, matching the width divided by three above.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // 边距
                if (parent.getChildAdapterPosition(view) < 3) {
                    outRect.set(0, spacing, 0, spacing);
                } else {
                    outRect.set(0, 0, 0, spacing);
                }
            }
        });

        // 加载图片
        loadImages();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no menu, so single-select has no done item.
        if (SelectConfig.singleSelect) {
            return false;
        }
        getMenuInflater().inflate(R.menu.image_select, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // 非多选
        if (SelectConfig.singleSelect) {
            // In single-select mode no menu exists, so nothing is handled here.
            return false;
        }

        if (item.getItemId() == R.id.done) {
            // Below minCount the screen stays open with a message. Otherwise a copy of the picks
            // is returned, so the callback's list is separate from selectedImages.
            if (selectedImages.size() < SelectConfig.minCount) {
                showMessage("至少选择" + SelectConfig.minCount + "张图片！");
            } else {
                // 多选结果回调
                ArrayList<ImageItem> result = new ArrayList<>(selectedImages);
                finish();
                SelectConfig.callback.onSelected(result);
            }
        }
        // In multi-select mode any item is reported as handled, including ones other than done.
        return true;
    }
}
