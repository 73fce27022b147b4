/*
 * Shows a grid of photo thumbnails and, when an unlocked one is tapped, a full-screen dialog that
 * pages through the same list. bindPhoto loads each thumbnail with Glide and blurs it through
 * blurBitmap when the photo is flagged. It also wires the click that stores the tapped position in
 * currentIndex before showDialog builds the dialog. Inside the dialog, the previous and next
 * handlers move currentIndex with wrap-around and call bindDialogPhoto, which reads it to fill the
 * views, so currentIndex is the state the list and the dialog share. Once the large image is
 * shown, the share button writes a watermarked copy to the cache and opens the system share
 * chooser.
 */
package app.photos;

import app.databinding.CarPhotoDialogBinding;
import app.databinding.UaPhotoBinding;
import app.ui.ViewBindings;
import app.ui.ViewExtensionsKt;
import app.ui.ViewUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TooltipCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.WindowCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.piasy.biv.loader.ImageLoader;
import com.github.piasy.biv.view.ImageShownCallback;
import com.obdadex.carplates.R;
import com.obdadex.carplates.data.models.CarPhoto;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.List;

public final class PhotoGalleryAdapter
extends RecyclerView.Adapter {
   /**
    * Index into mData of the photo the dialog shows. It is set from the tapped row and moved by
    * the previous/next handlers, and it must stay within 0..size-1 because bindDialogPhoto reads
    * mData at it.
    */
   private int currentIndex;
   /**
    * CarPhoto items used by both the thumbnail rows and the dialog; its size drives getItemCount
    * and the position counter in the dialog subtitle.
    */
   private final List mData;
   /**
    * Dialog subtitle; bindDialogPhoto appends a position counter to it when there are several
    * photos.
    */
   private final String mSubtitle;
   private final String mTitle;
   private final String source;

   public PhotoGalleryAdapter(List mData, String mTitle, String mSubtitle, String source) {
      super();
      this.mData = mData;
      this.mTitle = mTitle;
      this.mSubtitle = mSubtitle;
      this.source = source;
   }

   // Draws the launcher icon semi-transparently into the top-left corner of a copy of the bitmap.
   private final Bitmap addWatermark(Context context, Bitmap bitmap) {
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      Bitmap.Config config = bitmap.getConfig();
      // The copy has the source's size and config, so the input bitmap is left unchanged.
      Bitmap result = Bitmap.createBitmap(width, height, config);
      Canvas canvas = new Canvas(result);
      canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
      Drawable drawable = AppCompatResources.getDrawable(context, R.mipmap.ic_launcher);
      // The launcher drawable is drawn at its intrinsic size into its own ARGB_8888 bitmap, so it
      // can be painted onto the copy with a Paint.
      Bitmap icon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
      Canvas iconCanvas = new Canvas(icon);
      drawable.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
      drawable.draw(iconCanvas);
      Paint paint = new Paint();
      // Alpha 84 of 255 draws the icon at about one third opacity, offset 16 pixels from the top
      // and left edges.
      paint.setAlpha(84);
      canvas.drawBitmap(icon, 16.0f, 16.0f, paint);
      return result;
   }

   private static final void onPhotoClick(PhotoGalleryAdapter adapter, PhotoViewHolder photoViewHolder, View view) {
      // The position is read when the click happens rather than captured at bind time, so it
      // follows the row's current place in the adapter.
      adapter.currentIndex = photoViewHolder.getAdapterPosition();
      Context context = view.getContext();
      adapter.showDialog(context);
   }

   /**
    * Only closes the dialog; currentIndex keeps its last value until another row is tapped.
    */
   private static final void onBackClick(AppCompatDialog alertDialog, View view) {
      alertDialog.dismiss();
   }

   /**
    * Steps back with wrap-around: with three photos, index 0 becomes -1 and is reset to 2, then
    * the dialog is re-bound for that photo.
    */
   private static final void onPreviousClick(PhotoGalleryAdapter adapter, CarPhotoDialogBinding carPhotoDialogBinding, View view) {
      --adapter.currentIndex;
      if (adapter.currentIndex < 0) {
         adapter.currentIndex = adapter.mData.size() - 1;
      }
      adapter.bindDialogPhoto(carPhotoDialogBinding);
   }

   /**
    * Steps forward with wrap-around: with three photos, index 2 becomes 3, which exceeds size-1 =
    * 2, so it resets to 0.
    */
   private static final void onNextClick(PhotoGalleryAdapter adapter, CarPhotoDialogBinding carPhotoDialogBinding, View view) {
      ++adapter.currentIndex;
      if (adapter.currentIndex > adapter.mData.size() - 1) {
         adapter.currentIndex = 0;
      }
      adapter.bindDialogPhoto(carPhotoDialogBinding);
   }

   // Writes the shown image with a watermark to the cache and opens the share chooser for it.
   private static final void onShareClick(Context context, CarPhotoDialogBinding carPhotoDialogBinding, PhotoGalleryAdapter adapter, View view) {
      // The file name is fixed, so each share overwrites the previous image in the cache
      // directory.
      File file = new File(context.getCacheDir(), "share.png");
      try {
         FileOutputStream stream = new FileOutputStream(file);
         // Decodes the file behind the image currently shown in the dialog's viewer.
         Bitmap bitmap = BitmapFactory.decodeFile(carPhotoDialogBinding.photoView.getCurrentImageFile().toString());
         adapter.addWatermark(view.getContext(), bitmap).compress(Bitmap.CompressFormat.PNG, 100, stream);
         stream.close();
      } catch (IOException e) {
         e.printStackTrace();
         // Nothing whole was written, so there is nothing to share.
         return;
      }
      // The cache file is handed out as a FileProvider content URI because other apps cannot read
      // the app's private cache directory by plain path.
      Uri uri = FileProvider.getUriForFile(context, "com.obdadex.carplates.fileprovider", file);
      // ShareCompat needs an Activity, so it is looked up from the context; the URI is attached as
      // the shared stream.
      new ShareCompat.IntentBuilder(ViewUtils.getAppCompatActivity(context)).setType("image/png").setChooserTitle(R.string.share_image).setStream(uri).startChooser();
   }

   /**
    * Fills the dialog for the photo at currentIndex. It runs when the dialog opens and on every
    * previous/next step, so it resets the per-photo view state each time.
    */
   public final void bindDialogPhoto(CarPhotoDialogBinding binding) {
      CarPhoto carPhoto = (CarPhoto)this.mData.get(this.currentIndex);
      // The counter is appended only when there are several photos; with one, the subtitle set by
      // showDialog stays. Example: subtitle "Sedan" at index 1 of 3 gives "Sedan (2/3)".
      if (this.mData.size() > 1) {
         StringBuilder subtitle = new StringBuilder();
         subtitle.append(this.mSubtitle);
         subtitle.append(" (");
         subtitle.append(this.currentIndex + 1);
         subtitle.append("/");
         subtitle.append(this.mData.size());
         subtitle.append(")");
         binding.setCarColor(subtitle.toString());
      }
      // Sharing stays off until onMainImageShown in showDialog turns it back on, so it cannot act
      // on a photo that has not been shown yet.
      binding.shareButton.setClickable(false);
      // The retry button appears only when the photo has a URL, and it is set up as a link to that
      // URL.
      ViewExtensionsKt.setVisibleIf(binding.retryButton, carPhoto.url != null);
      ViewBindings.setLink(binding.retryButton, carPhoto.url);
      binding.setCarTitle(carPhoto.date);
      // The viewer stays hidden until the image-shown callback makes it visible, so the previous
      // photo is not visible while the next one loads.
      binding.photoView.setVisibility(View.INVISIBLE);
      binding.loadingBar.setVisibility(View.GONE);
      String photo = carPhoto.photo;
      // With no photo URI nothing is loaded, so the viewer stays invisible and sharing stays off.
      if (photo != null) {
         binding.photoView.showImage(Uri.parse(photo));
      }
   }

   // Stack blur: a horizontal pass into the red/green/blue arrays, then a vertical pass back into the pixels.
   public final Bitmap blurBitmap(Bitmap bitmap, int radius) {
      // A radius below 1 returns null and leaves the bitmap untouched. Otherwise the blurred
      // pixels are written back into the same bitmap, which is also returned.
      if (radius < 1) {
         return null;
      }
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // Each working array holds width*height ints: the pixel copy, plus separate red, green and
      // blue channels filled by the horizontal pass.
      int size = width * height;
      int[] pixels = new int[size];
      bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
      int widthMax = width - 1;
      int heightMax = height - 1;
      int diameter = radius + radius;
      int div = diameter + 1;
      int[] red = new int[size];
      int[] green = new int[size];
      int[] blue = new int[size];
      int[] vmin = new int[Math.max(width, height)];
      // Window pixels are weighted radius+1-|offset|, and those weights sum to (radius+1)^2, which
      // equals divSumSquared, so dv turns a weighted sum straight into its average. For radius
      // 100: diameter 200, divSum 101, divSumSquared 10201, and the table has 10201*256 entries,
      // so the largest sum, 255*10201, still indexes within range.
      int divSum = diameter + 2 >> 1;
      int divSumSquared = divSum * divSum;
      int tableSize = divSumSquared * 256;
      int[] dv = new int[tableSize];
      for (int i = 0; i < tableSize; i++) {
         dv[i] = i / divSumSquared;
      }
      // Ring of div entries holding the RGB values of the pixels currently inside the window;
      // stackPointer starts at the centre slot.
      int[][] stack = new int[div][];
      for (int i = 0; i < div; i++) {
         stack[i] = new int[3];
      }
      int weightBase = radius + 1;
      int yi = 0;
      int yw = 0;
      for (int y = 0; y < height; y++) {
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         // Primes the window for the first column. Offsets before the edge clamp to column 0 and
         // offsets past it clamp to widthMax; offsets of 0 or less feed the out-sums (left half)
         // and positive offsets feed the in-sums (right half).
         for (int i = -radius; i <= radius; i++) {
            int pixel = pixels[yi + Math.min(widthMax, Math.max(i, 0))];
            int[] entry = stack[i + radius];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            int weight = weightBase - Math.abs(i);
            rSum += entry[0] * weight;
            gSum += entry[1] * weight;
            bSum += entry[2] * weight;
            if (i > 0) {
               rInSum += entry[0];
               gInSum += entry[1];
               bInSum += entry[2];
            } else {
               rOutSum += entry[0];
               gOutSum += entry[1];
               bOutSum += entry[2];
            }
         }
         int stackPointer = radius;
         // Slides the window one column per step. It emits the average, subtracts the left half,
         // retires the leaving entry, loads the entering pixel into its slot and adds it to the
         // in-sums, then moves the new centre entry from the in half to the out half.
         for (int x = 0; x < width; x++) {
            red[yi] = dv[rSum];
            green[yi] = dv[gSum];
            blue[yi] = dv[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            // This slot holds the pixel leaving the window on the left; the entering pixel reuses
            // it.
            int[] entry = stack[(stackPointer - radius + div) % div];
            rOutSum -= entry[0];
            gOutSum -= entry[1];
            bOutSum -= entry[2];
            // The clamped column x+radius+1 depends only on x, so it is computed on the first row
            // and reused for every later row.
            if (y == 0) {
               vmin[x] = Math.min(x + radius + 1, widthMax);
            }
            int pixel = pixels[yw + vmin[x]];
            entry[0] = (pixel & 0xff0000) >> 16;
            entry[1] = (pixel & 0xff00) >> 8;
            entry[2] = pixel & 0xff;
            rInSum += entry[0];
            gInSum += entry[1];
            bInSum += entry[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer++;
            stackPointer %= div;
            int[] next = stack[stackPointer % div];
            rOutSum += next[0];
            gOutSum += next[1];
            bOutSum += next[2];
            rInSum -= next[0];
            gInSum -= next[1];
            bInSum -= next[2];
            yi++;
         }
         yw += width;
      }
      // Vertical pass: the same window slides down each column over the channel arrays and writes
      // the result back into pixels.
      for (int x = 0; x < width; x++) {
         int i = -radius;
         // yp starts radius rows above the top. Math.max(0, yp) clamps those rows to row 0, and yp
         // stops advancing at heightMax, so rows past the bottom repeat the last row.
         int yp = i * width;
         int rSum = 0;
         int gSum = 0;
         int bSum = 0;
         int rOutSum = 0;
         int gOutSum = 0;
         int bOutSum = 0;
         int rInSum = 0;
         int gInSum = 0;
         int bInSum = 0;
         for (; i <= radius; i++) {
            int index = Math.max(0, yp) + x;
            int[] entry = stack[i + radius];
            entry[0] = red[index];
            entry[1] = green[index];
            entry[2] = blue[index];
            int weight = weightBase - Math.abs(i);
            rSum += red[index] * weight;
            gSum += green[index] * weight;
            bSum += blue[index] * weight;
            if (i > 0) {
               rInSum += entry[0];
               gInSum += entry[1];
               bInSum += entry[2];
            } else {
               rOutSum += entry[0];
               gOutSum += entry[1];
               bOutSum += entry[2];
            }
            if (i < heightMax) {
               yp += width;
            }
         }
         int stackPointer = radius;
         int index = x;
         for (int y = 0; y < height; y++) {
            // Keeps the pixel's alpha byte and replaces only the red, green and blue bytes.
            pixels[index] = pixels[index] & ~0xffffff | dv[rSum] << 16 | dv[gSum] << 8 | dv[bSum];
            rSum -= rOutSum;
            gSum -= gOutSum;
            bSum -= bOutSum;
            int[] entry = stack[(stackPointer - radius + div) % div];
            rOutSum -= entry[0];
            gOutSum -= entry[1];
            bOutSum -= entry[2];
            if (x == 0) {
               // Stored as a row offset (clamped row times width) while processing the first
               // column, then reused for the remaining columns.
               vmin[y] = Math.min(y + weightBase, heightMax) * width;
            }
            int source = vmin[y] + x;
            entry[0] = red[source];
            entry[1] = green[source];
            entry[2] = blue[source];
            rInSum += entry[0];
            gInSum += entry[1];
            bInSum += entry[2];
            rSum += rInSum;
            gSum += gInSum;
            bSum += bInSum;
            stackPointer++;
            stackPointer %= div;
            int[] next = stack[stackPointer];
            rOutSum += next[0];
            gOutSum += next[1];
            bOutSum += next[2];
            rInSum -= next[0];
            gInSum -= next[1];
            bInSum -= next[2];
            index += width;
         }
      }
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      return bitmap;
   }

   /**
    * Runs for every bound row, including recycled holders, so each branch resets the progress bar
    * and the image left over from an earlier photo.
    */
   public void bindPhoto(final PhotoViewHolder photoViewHolder, int position) {
      final CarPhoto carPhoto = (CarPhoto)this.mData.get(position);
      photoViewHolder.bind(carPhoto);
      if (carPhoto.photo != null) {
         photoViewHolder.getBinding().progress.setVisibility(View.VISIBLE);
         // Glide loads the thumbnail without its memory cache and without a fade-in. The transform
         // blurs with radius 100 only when the photo's blur flag is set; otherwise it passes the
         // bitmap through unchanged.
         Glide.with(photoViewHolder.getBinding().imagePhoto).load(carPhoto.getPhoto()).skipMemoryCache(true).dontAnimate().transform(new BitmapTransformation(){

            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
               if (carPhoto.blur) {
                  toTransform = PhotoGalleryAdapter.this.blurBitmap(toTransform, 100);
               }
               return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
            }
         }).listener(new RequestListener<Drawable>(){

            // Both outcomes hide the progress bar; returning false lets Glide carry on and set the
            // image or error state on the view itself.
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
               photoViewHolder.getBinding().progress.setVisibility(View.GONE);
               return false;
            }

            @Override
            public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
               photoViewHolder.getBinding().progress.setVisibility(View.GONE);
               return false;
            }
         }).into(photoViewHolder.getBinding().imagePhoto);
      } else {
         // Without a photo, any pending Glide request for this view is cleared and the old image
         // removed, so a recycled row does not keep another photo's thumbnail.
         photoViewHolder.getBinding().progress.setVisibility(View.GONE);
         Glide.with(photoViewHolder.getBinding().imagePhoto).clear(photoViewHolder.getBinding().imagePhoto);
         photoViewHolder.getBinding().imagePhoto.setImageDrawable(null);
      }
      // Locked photos are made non-clickable and get no new click listener.
      photoViewHolder.itemView.setClickable(!carPhoto.lock);
      if (!carPhoto.lock) {
         photoViewHolder.getBinding().getRoot().setOnClickListener(view -> onPhotoClick(this, photoViewHolder, view));
      }
   }

   @Override
   public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // The view is not attached to the parent here because RecyclerView attaches row views
      // itself.
      UaPhotoBinding binding = UaPhotoBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      return new PhotoViewHolder(binding);
   }

   /**
    * Builds a new full-screen dialog and binding on each call; the listeners below capture this
    * binding, so they act only on this dialog's views.
    */
   public final void showDialog(Context context) {
      final CarPhotoDialogBinding binding = CarPhotoDialogBinding.inflate(LayoutInflater.from(context));
      binding.setCarModel(this.mTitle);
      binding.setCarColor(this.mSubtitle);
      binding.setCarOwner(this.source);
      AppCompatDialog alertDialog = new AppCompatDialog(context, R.style.AppTheme_FullscreenDialog);
      Window window = alertDialog.getWindow();
      // Lets the dialog content draw edge to edge behind the system bars.
      WindowCompat.setDecorFitsSystemWindows(window, false);
      ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      alertDialog.addContentView(binding.getRoot(), params);
      TooltipCompat.setTooltipText(binding.retryButton, context.getString(R.string.source));
      binding.backButton.setOnClickListener(view -> onBackClick(alertDialog, view));
      // When the full image is shown, the viewer becomes visible and sharing is enabled. The share
      // listener is set here because it reads the image file the viewer now holds.
      binding.photoView.setImageShownCallback(new ImageShownCallback(){

         @Override
         public void onMainImageShown() {
            binding.photoView.setVisibility(View.VISIBLE);
            binding.shareButton.setClickable(true);
            binding.shareButton.setOnClickListener(view -> onShareClick(context, binding, PhotoGalleryAdapter.this, view));
         }

         @Override
         public void onThumbnailShown() {
         }
      });
      binding.photoView.setImageLoaderCallback(new ImageLoader.Callback(){

         @Override
         public void onCacheHit(int imageType, File image) {
         }

         @Override
         public void onCacheMiss(int imageType, File image) {
         }

         @Override
         public void onFail(Exception error) {
         }

         // setShowShare is true from the loader's onStart until its onFinish, that is, only while
         // an image is loading.
         @Override
         public void onFinish() {
            binding.setShowShare(false);
         }

         @Override
         public void onProgress(int progress) {
         }

         @Override
         public void onStart() {
            binding.setShowShare(true);
         }

         @Override
         public void onSuccess(File image) {
         }
      });
      // Fills the views for currentIndex before the paging buttons are wired.
      this.bindDialogPhoto(binding);
      // With more than one photo, downloadButton is shown and steps back while reportButton is
      // shown and steps forward; with one photo, both keep their layout state.
      if (this.mData.size() > 1) {
         binding.downloadButton.setVisibility(View.VISIBLE);
         binding.downloadButton.setOnClickListener(view -> onPreviousClick(this, binding, view));
         binding.reportButton.setVisibility(View.VISIBLE);
         binding.reportButton.setOnClickListener(view -> onNextClick(this, binding, view));
      }
      alertDialog.show();
   }

   @Override
   public int getItemCount() {
      return this.mData.size();
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // Every holder comes from onCreateViewHolder, so the cast to PhotoViewHolder holds.
      this.bindPhoto((PhotoViewHolder)holder, position);
   }

   /**
    * Keeps the row binding so bindPhoto can reach the image and progress views.
    */
   public static final class PhotoViewHolder
   extends RecyclerView.ViewHolder {
      private final UaPhotoBinding binding;

      public PhotoViewHolder(UaPhotoBinding uaPhotoBinding) {
         super(uaPhotoBinding.getRoot());
         this.binding = uaPhotoBinding;
      }

      /**
       * executePendingBindings applies the photo right away instead of on the next frame, so the
       * row is current before bindPhoto starts loading its image.
       */
      public final void bind(CarPhoto carPhoto) {
         this.binding.setPhoto(carPhoto);
         this.binding.executePendingBindings();
      }

      public final UaPhotoBinding getBinding() {
         return this.binding;
      }
   }

}
