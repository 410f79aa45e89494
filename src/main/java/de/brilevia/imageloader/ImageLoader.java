package de.brilevia.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.ImageView;

import de.brilevia.data.downloaders.ImageDownloader;
import de.brilevia.data.task.MethodCallback;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Main Image Loader Class Control all the process of Images.
 */

public class ImageLoader {
  protected static final String IMG_FOLD = "images";
  protected static final String SEPARATOR = File.separator;

  // Tools
  protected final Handler myHandler = new Handler();
  protected File folderLocation;
  protected final Context context;
  protected boolean decodeSampled;
  protected int reqWidth = 0, reqHeight = 0;
  protected ImageMemoryCache imageMemoryCache;
  protected Bitmap loadingBitmap, defaultBitmap;
  protected ImageLoaderCallback callBack;
  final Map<String, String> headers;

  /** TAG IMAGE */
  public static final int IMAGE_TAG_ID = 33563433;
  public static final int IMG_WIDTH_SIZE = 512;
  public static final int IMG_HEIGH_SIZE = 512;

  public interface ImageLoaderCallback {
    /**
     * ImageLoader Callback
     * 
     * @param imageView: View ImageView
     * @param bitmap: Bitmap to download.
     */
    void onResponseLoad(ImageView imageView, Bitmap bitmap);

    /**
     * Export Bitmap
     * 
     * @param bitmap: Bitmap to download.
     */
    void onResponseBitmap(Bitmap bitmap);
  }

  /**
   * 
   * @param context : Activity context
   * @param folderName : Folder Name in the External Cache Storage.
   */
  public ImageLoader(Context context, String folderName, Map<String, String> inHeaders) {
    this.context = context;
    // Start instance Method if needed...
    if (imageMemoryCache == null) {
      imageMemoryCache = new ImageMemoryCache();
      imageMemoryCache.initMemoryCache();
    }
    // Get Default Folder
    if (folderLocation == null)
      folderLocation = setFoldLocation(context, folderName);
    
    this.headers = inHeaders;
  }

  /**
   * 
   * @param context : Activity Context
   * @param folderName : Folder Name in the External Cache Storage.
   * @param reqHeight : Sample Size to require Height
   * @param reqWidth : Sample Size to require Width
   */
  public ImageLoader(Context context, String folderName, int reqWidth, int reqHeight, Map<String, String> headers) {
    this(context, folderName, headers);

    // Init Image Sample reference
    this.reqHeight = reqHeight;
    this.reqWidth = reqWidth;
    // Sampling is on if either bound is non-zero. A zero in the other bound makes the division in
    // calculateInSampleSize produce Infinity, which Math.round clamps to Integer.MAX_VALUE, so the
    // smaller ratio of the two wins.
    if (reqHeight != 0 || reqWidth != 0)
      decodeSampled = true;
  }

  /**
   * Init the callback
   * 
   * @param callBack
   */
  public void setCallback(ImageLoaderCallback callBack) {
    this.callBack = callBack;
  }

  /**
   * Init the loading image
   * 
   * @param loadingBitmap
   */
  public void setLoadingImage(Bitmap loadingBitmap) {
    this.loadingBitmap = loadingBitmap;
  }

  /**
   * Init the Loading Image
   * 
   * @param resImage
   */
  public void setLoadingImage(int resImage) {
    this.loadingBitmap = BitmapFactory.decodeResource(context.getResources(), resImage);
  }

  /**
   * Init the Loading Image, if don't have in cache use the DrawableID.
   * 
   * @param imgUrl
   * @param resImage
   */
  public void setLoadingImage(String imgUrl, int resImage) {
    Bitmap bit = imageMemoryCache.getBitmapFromMemCache(imgUrl);
    if (bit != null) {
      this.loadingBitmap = bit;
    } else if (ExternalMemUtils.getFileFromDisk(new File(imgUrl)) != null) {
      this.loadingBitmap = BitmapFactory.decodeFile(imgUrl);
    } else
      setLoadingImage(resImage);
  }

  /**
   * Init the Default Image
   * 
   * @param defaultBitmap
   */
  public void setDefaultImage(Bitmap defaultBitmap) {
    this.defaultBitmap = defaultBitmap;
  }

  /**
   * Init the Default Image
   * 
   * @param resImage
   */
  public void setDefaultImage(int resImage) {
    this.defaultBitmap = BitmapFactory.decodeResource(context.getResources(), resImage);
  }

  /**
   * Init the Default Image, if don't have in cache use the DrawableID.
   * 
   * @param imgUrl
   * @param resImage
   */
  public void setDefaultImage(String imgUrl, int resImage) {
    Bitmap bit = imageMemoryCache.getBitmapFromMemCache(imgUrl);
    if (bit != null) {
      this.defaultBitmap = bit;
    } else if (ExternalMemUtils.getFileFromDisk(new File(imgUrl)) != null) {
      this.defaultBitmap = BitmapFactory.decodeFile(imgUrl);
    } else
      setDefaultImage(resImage);
  }

  /**
   * Custom Runnable Class to load and update the ImageLoader Ui
   * 
   *
   */
  protected class UpdateUi implements Runnable {
    private final ImageView imageView;
    private final String url, fileNameKey;
    private Bitmap bitmap = null;

    public UpdateUi(String url, String fileNameKey, ImageView imageView, Bitmap bitmap) {
      this.url = url;
      this.fileNameKey = fileNameKey;
      this.imageView = imageView;
      this.bitmap = bitmap;
    }

    @Override
    public void run() {
      if (bitmap == null)
        bitmap = defaultBitmap;
      // The tag check drops results for a view that has since been rebound to another key, which
      // happens when list rows are reused; the callback below still fires either way.
      if (bitmap != null && imageView != null && fileNameKey.equals(imageView.getTag(IMAGE_TAG_ID))) {
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
          NinePatchDrawable patchy = new NinePatchDrawable(context.getResources(), bitmap, chunk, null, null);
          imageView.setImageDrawable(patchy);
        } else {
          imageView.setImageDrawable(new BitmapDrawable(bitmap));
        }
      }

      if (callBack != null) {
        callBack.onResponseLoad(imageView, bitmap);
        callBack.onResponseBitmap(bitmap);
      }
    }
  }

  /**
   * Class Loader Control, Describe all the Process want to do to download a image or catch.
   * 
   *
   */
  protected abstract class ImageLoaderAsyncInterface extends AsyncTask<Void, Bitmap, Void> {
    /**
     * 
     * @return Method to return the check the KEY: (String key) : {KeyCache}
     */
    public abstract String getFileNameLocKey();
  }

  /**
   * Image Loader Class do all process to load or download or cache a image.
   * 
   * 
   */
  private class ImageLoaderAsync extends ImageLoaderAsyncInterface {
    private final String url, fileNameKey, formatExtension;
    private ImageView imageView;
    private final File fileBitmap, fileChecksum;
    
    private ImageDownloader downloader;
    Map<String, String> headers;
    public ImageLoaderAsync(String url, ImageView imageView, String fileNameKey, String formatExtension, Map<String, String> headers) {
      this(url, fileNameKey, formatExtension, headers);
      this.imageView = imageView;
    
    }

    public ImageLoaderAsync(String url, String fileNameKey, String formatExtension, Map<String, String> headers) {
      this.url = url;
      this.fileNameKey = fileNameKey;
      this.formatExtension = formatExtension;
      // The disk file name is the cache key itself, so keys must be valid file names. The url-only
      // overloads use url.hashCode(), for example "-1234567".
      String filePath = folderLocation.getPath() + SEPARATOR + fileNameKey;
      fileBitmap = new File(filePath);
      fileChecksum = new File(filePath + ".checksum");
      this.headers = headers;
    }

    @Override
    public String getFileNameLocKey() {
      return fileNameKey;
    }

    @Override
    protected Void doInBackground(Void... params) {
      if (isCancelled())
        return null;

      // A disk hit is shown first and then revalidated: the stored checksum is sent with the
      // download so the server can answer without a body. With no checksum file, the cached image
      // is shown and no request is made.
      File cachedImage = ExternalMemUtils.getFileFromDisk(fileBitmap);
      if (cachedImage != null) {
        loadFile(cachedImage, null);
        // An empty url means a cache-only load from loadImageFromCache, so the disk copy is all
        // there is.
        if (TextUtils.isEmpty(url))
          return null;
        CheckSum cachedCheckSum = CheckSum.getObject(context, fileChecksum.getPath());
        if (cachedCheckSum!=null)
          startDownloader(url, cachedCheckSum.getCheckSum());
      }
      else
      {
        // On a disk miss with an empty url, startDownloader publishes null, which makes UpdateUi
        // fall back to defaultBitmap.
        startDownloader(url, null);
      }
      return null;
    }

    @Override
    protected void onProgressUpdate(Bitmap... bitmap) {
      // Once cancelled, a task never touches the view, even if a decode finishes later.
      if (isCancelled())
        return;

      // With no view, as in getFullScreenImage, the bitmap goes straight to the callback. Note
      // that this runs on the UI thread.
      if (imageView != null)
        myHandler.post(new UpdateUi(url, fileNameKey, imageView, bitmap[0]));
      else if (callBack != null)
        callBack.onResponseBitmap(bitmap[0]);
    }

    private void loadFile(File cachedImage, Bitmap cachedBitmap) {
      if (isCancelled())
        return;      
      
      Bitmap bit = null;
      if (cachedImage != null) {      
        try
        {
          if (decodeSampled) 
          {
            bit = decodeSampledBitmapFromFile(cachedImage.getPath(), reqWidth, reqHeight);
          }
          else
          {
            bit = BitmapFactory.decodeFile(cachedImage.getPath());
          }            
        }
        catch(OutOfMemoryError e)
        {
          // An out-of-memory decode publishes null, so the view shows defaultBitmap instead of
          // failing.
          e.printStackTrace();
          bit = null;
        }
      }
      else 
        bit = cachedBitmap;
     
      //Send Processed Bitmap To Update UI
      publishProgress(bit);
      
      //Save it if download again....
      imageMemoryCache.addBitmapToMemoryCache(fileNameKey, bit);
    }
    
    private void startDownloader(String url, String checksum)
    {
      if (isCancelled() || TextUtils.isEmpty(url))
      {
        publishProgress((Bitmap) null);
        return;
      }
        
      downloader = new ImageDownloader(url, checksum, headers, new MethodCallback() {
        
        @Override
        public void onResponse() {
          if (isCancelled())
            return;
          
          // A null result with no onError, for example an unchanged resource matched by checksum,
          // leaves the image that is already shown in place.
          byte[] result = downloader.getResponse();
          String etag = downloader.getResponseChecksum();
          
          if (result != null) {
            Bitmap bitmapLoaded = null;
            try
            {
              if(decodeSampled)
                bitmapLoaded = decodeSampledBitmapFromArray(result, reqWidth, reqHeight);
              else
                bitmapLoaded = convertArray(result);
              
            }
            catch(OutOfMemoryError e)
            {
              e.printStackTrace();
              bitmapLoaded = null;
            }
            
            // The bitmap is published and cached before the bytes are written, so the view updates
            // without waiting on disk I/O.
            loadFile(null, bitmapLoaded);
            
            // The file is written only when storage is writable and not low; otherwise the image
            // stays in memory only and is downloaded again next time.
            if (ExternalMemUtils.isExternalStorageWritable() && !ExternalMemUtils.isLowMemory()) {
              // If is a .9 png format
              if (url.endsWith(".9.png") || url.contains(".9.png")) {
                ImageFileCache.saveToFile(result, fileBitmap);
              } else // Common format
                ImageFileCache.saveToFile(result, fileBitmap);
              // Also save Checksum
              if (etag != null) {
                // The checksum is stored beside the image as "<key>.checksum" and read back by
                // doInBackground on the next load.
                CheckSum.saveObject(new CheckSum(etag), fileChecksum.getPath());
              }
            }
          } 
          
       }

        @Override
        public void onError(int responseCode) {
          // A failed revalidation (a checksum was sent) keeps the cached image that is already shown.
          if (checksum == null)
            publishProgress((Bitmap) null);
        }
      });
      
      // run() is called on the task's background thread, so the download happens off the UI
      // thread.
      downloader.run();
    }
  }

  /**
   *  Start to load a Images
   * @param url
   * @param keyCache
   * @param imageView
   * @param callback
   */
  public void loadImage(String url, String keyCache, ImageView imageView, ImageLoaderCallback callback) {
    if (url == null || keyCache == null || imageView == null) {
      if (callback != null) {
        callback.onResponseLoad(imageView, null);
        callback.onResponseBitmap(null);
      }
      return;
    }
    // The callback is stored on the shared loader and replaces the previous one for every later
    // load.
    this.callBack = callback;   
    loaderImage(url, keyCache, imageView);
    
  }

  /**
   * 
   * @param url
   * @param imageView
   * @param callback
   */
  public void loadImage(String url, ImageView imageView, ImageLoaderCallback callback) {
    if (url == null || imageView == null) {
      if (callback != null) {
        callback.onResponseLoad(imageView, null);
        callback.onResponseBitmap(null);
      }
      return;
    }
    this.callBack = callback;
    // Two urls with the same hashCode share one memory and disk entry.
    loaderImage(url, String.valueOf(url.hashCode()), imageView);
  }

  /**
   * 
   * @param url
   * @param keyCache
   * @param imageView
   */
  public void loadImage(String url, String keyCache, ImageView imageView) {
    if (url == null || keyCache == null || imageView == null) {
      return;
    }
    loaderImage(url, keyCache, imageView);
  }

  /**
   * 
   * @param url
   * @param imageView
   */
  public void loadImage(String url, ImageView imageView) {
    if (url == null || imageView == null) {
      // Unlike the overloads with an explicit callback, this one reports failure through whichever
      // callback was set earlier.
      if (callBack != null) {
        callBack.onResponseLoad(imageView, null);
        callBack.onResponseBitmap(null);
      }
      return;
    }
    loaderImage(url, String.valueOf(url.hashCode()), imageView);
  }

  /**
   * 
   * @param keyCache
   * @param imageView
   */
  public void loadImageFromCache(String keyCache, ImageView imageView) {
    if (keyCache == null || imageView == null) {
      if (callBack != null) {
        callBack.onResponseLoad(imageView, null);
        callBack.onResponseBitmap(null);
      }
      return;
    }
    // A null url makes the task read from disk only and never download.
    loaderImage(null, keyCache, imageView);
  }

  /**
   * 
   * @param url
   * @param keyCache
   * @param imageView
   */
  private void loaderImage(String url, String keyCache, ImageView imageView) {
    ImageUrlValidate urlValidate = new ImageUrlValidate();
    String formatExtension = urlValidate.getExtension(url);
    
    // Returns false when this view already has a live task for the same key, so nothing is
    // restarted; a task for a different key is cancelled before the new one is bound.
    if (cancelPotentialWork(keyCache, imageView)) {
      // Set TAG To ImageView
      imageView.setTag(IMAGE_TAG_ID, keyCache);
      Bitmap cachedImage = imageMemoryCache.getBitmapFromMemCache(keyCache);
      if (cachedImage != null) {
        myHandler.post(new UpdateUi(url, keyCache, imageView, cachedImage));        
      } 
      else {
        if (loadingBitmap != null)
          imageView.setImageBitmap(loadingBitmap);
        // Create Converter Task to Async Load
        ImageLoaderAsync task = new ImageLoaderAsync(url, imageView, keyCache, formatExtension, headers);
        // The drawable holds the task only through a weak reference, so the view does not keep a
        // finished task alive; getBitmapWorkerTask finds the task through this drawable.
        final AsyncDrawable<ImageLoaderAsync> asyncDrawable = new AsyncDrawable<ImageLoaderAsync>(context.getResources(), loadingBitmap, task);
        imageView.setImageDrawable(asyncDrawable);
        // Start Task.
        task.execute();
      }
    }
  }

  /**
   * BitmapDrawable Class Provide Extented functions
   * 
   * @param <T>
   */
  public static class AsyncDrawable<T> extends BitmapDrawable {
    private final WeakReference<T> bitmapWorkerTaskReference;

    public AsyncDrawable(Resources res, Bitmap bitmap, T bitmapWorkerTask) {
      super(res, bitmap);
      bitmapWorkerTaskReference = new WeakReference<T>(bitmapWorkerTask);
    }

    public T getBitmapWorkerTask() {
      return bitmapWorkerTaskReference.get();
    }
  }

  /**
   * 
   * @param imageView
   * @return
   */
  protected static <T> T getBitmapWorkerTask(ImageView imageView) {
    if (imageView != null) {
      final Drawable drawable = imageView.getDrawable();
      if (drawable instanceof AsyncDrawable<?>) {
        final AsyncDrawable<T> asyncDrawable = (AsyncDrawable<T>) drawable;
        return asyncDrawable.getBitmapWorkerTask();
      }
    }
    return null;
  }

  /**
   * Check for another ImageView here.
   * 
   * @param fileNameLocKey: Chave de controle para impedir que... Um Imageview seja setado para 2 task, ou seja..... Processar a
   *        imagem.
   */
  public static boolean cancelPotentialWork(String fileNameLocKey, ImageView imageView) {
    // The view's current drawable is the only link to its running task; any other drawable means
    // there is no task.
    final ImageLoaderAsyncInterface bitmapWorkerTask = getBitmapWorkerTask(imageView);
    if (bitmapWorkerTask != null) {
      final String taskKey = bitmapWorkerTask.getFileNameLocKey();
      if (!taskKey.equals(fileNameLocKey)) {
        bitmapWorkerTask.cancel(true);
      } else {
        // The same work is already in progress...
        return false;
      }
    }
    // No task associated with the ImageView, or an existing task was cancelled...
    return true;
  }
  
  public static void forceCancelTask(String fileNameLocKey, ImageView imageView) {
    final ImageLoaderAsyncInterface bitmapWorkerTask = getBitmapWorkerTask(imageView);
    if (bitmapWorkerTask != null) {
      final String taskKey = bitmapWorkerTask.getFileNameLocKey();      
      // Only a task for this exact key is cancelled, so a view that was already rebound to another
      // image keeps loading it.
      if (taskKey!=null && taskKey.equals(fileNameLocKey)) {
        bitmapWorkerTask.cancel(true);
      }
    }
  }

  /**
   * 
   * @param cachedUrl
   */
  public void getFullScreenImage(String cachedUrl, String key) {
    if (cachedUrl == null && key == null)
      return;

    ImageUrlValidate urlValidate = new ImageUrlValidate();
    String formatExtension = urlValidate.getExtension(cachedUrl);

    Bitmap cachedImage = imageMemoryCache.getBitmapFromMemCache(key);
    if (cachedImage != null) {
      // A memory hit needs a callback, since there is no view to draw into; a miss with no
      // callback loads the image without delivering it anywhere.
      if (callBack == null)
        throw new IllegalArgumentException("Instantiate callback please!");

      callBack.onResponseBitmap(cachedImage);
    } else {
      // Create Converter Task
      ImageLoaderAsync task = new ImageLoaderAsync(cachedUrl, key, formatExtension, headers);

      task.execute();
    }
  }

  public void getFullScreenImage(String cachedUrl) {
    if (cachedUrl == null)
      return;
    getFullScreenImage(cachedUrl, String.valueOf(cachedUrl.hashCode()));
  }

  /**
   * 
   * @param imageView
   * @param url
   * @param keyCache
   */
  public synchronized void recycleBitmap(ImageView imageView, String url, String keyCache) {
    try {
      if (TextUtils.isEmpty(keyCache) && !TextUtils.isEmpty(url))
        keyCache = String.valueOf(url.hashCode());

      // This uses the non-short-circuit '&', so both sides are always evaluated; each is only a
      // null check.
      if ((imageView != null) & (keyCache != null)) {
        // Cancel task if running here
        forceCancelTask(keyCache, imageView);
        // Remove Cached Bitmap from Ram
        imageMemoryCache.removeBitmapFromMemCache(keyCache);
        // Raciclyng
        Drawable d = imageView.getDrawable();
        if (d instanceof BitmapDrawable) {
          Bitmap bmp = ((BitmapDrawable) d).getBitmap();
          if (bmp != null && !bmp.isRecycled() && bmp != loadingBitmap && bmp != defaultBitmap) {
            // Recycling the shown bitmap is only sound because it was just removed from the memory
            // cache; a cached copy shown in another view would also become invalid. The shared
            // loading and default bitmaps are never recycled.
            bmp.recycle();
            imageView.setImageBitmap(null);
            imageView.destroyDrawingCache();
            System.gc();
          }
        }
      }
    } catch (RuntimeException e) {
    }
  }

  /**
   * 
   * @param imageView
   * @param url
   */
  public void recycleBitmap(ImageView imageView, String url) {
    // Passing the url's hash as the key means recycleBitmap never falls back to deriving it; a
    // null url throws here.
    recycleBitmap(imageView, url, String.valueOf(url.hashCode()));
  }

  /**
   * 
   * @param fileName
   * @return
   */
  public synchronized boolean removeFile(String fileName) {
    if (TextUtils.isEmpty(fileName))
      return false;

    // The key is resolved inside this loader's folder, so only files written by a loader using the
    // same folderName are removed.
    String cacheFile = folderLocation.getPath() + SEPARATOR + fileName.toString();

    if (ExternalMemUtils.isExternalStorageWritable()) {
      // Get file from DiskStorage
      File cachedImage = new File(cacheFile);
      File cachedImageChecksum = new File(cacheFile + ".checksum");
      try {
        if (ExternalMemUtils.getFileFromDisk(cachedImage) != null)
          cachedImage.getCanonicalFile().delete();
        // Remove Checksum...
        if (ExternalMemUtils.getFileFromDisk(cachedImageChecksum) != null)
          cachedImageChecksum.getCanonicalFile().delete();
      } catch (IOException e) {
        // Returns true even when neither file existed; false only when storage is not writable or
        // path resolution fails.
        return false;
      }
    } else
      return false;

    return true;
  }

  /**
   * Create Location Folder
   * 
   * @param context
   * @param folderName
   */
  protected static File setFoldLocation(Context context, String folderName) {
    // Create to the default directory
    File filDir = new File(context.getExternalCacheDir() + SEPARATOR + IMG_FOLD);
    // Only the last directory level is created here, so "images" has to exist first; both steps
    // assume the external cache directory is available.
    if (!filDir.exists())
      filDir.mkdir();

    // Return the sub-directory, or create a new directory
    File subdirectory = new File(context.getExternalCacheDir() + SEPARATOR + IMG_FOLD + SEPARATOR + folderName);
    if (!subdirectory.exists())
      subdirectory.mkdir();

    return subdirectory;
  }

  /**
   * How to return a FolderLocation where is storage the Images.
   * 
   * @param context
   * @param folderName
   * @return
   */
  public static File getFolderLocation(Context context, String folderName) {
    return setFoldLocation(context, folderName);
  }

  // :::::::::::::::::::::::::::::::::::::::::::::::

  public static Bitmap decodeSampledBitmapFromFile(String pathName, int reqWidth, int reqHeight) {

    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // The first pass reads only the dimensions into options, with no pixel allocation, so the
    // sample size can be chosen before the real decode.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(pathName, options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(pathName, options);
  }

  public static Bitmap decodeSampledBitmapFromArray(byte[] imgArray, int reqWidth, int reqHeight)
  {
      // First decode with inJustDecodeBounds=true to check dimensions
    
    Bitmap bitmap = null;
         
    try
      {
        final BitmapFactory.Options options = new BitmapFactory.Options();
      
          options.inJustDecodeBounds = true;
      
          BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length, options);
      
          // Calculate inSampleSize
          options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        
            // inPurgeable and inInputShareable let the decoder drop the pixels and decode them
            // again from the shared array under memory pressure; newer platform versions ignore
            // both.
            options.inPurgeable = true;
        
        // add:Tell to gc that whether it needs free memory, the Bitmap can be cleared
            options.inInputShareable = true;
          
          // Decode bitmap with inSampleSize set
          options.inJustDecodeBounds = false;
        
          options.inPreferredConfig = Bitmap.Config.ARGB_8888;
              
          bitmap = BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length, options);
          
      }
      catch(Exception ex)
      {
        ex.printStackTrace();
      }

      
      return bitmap;
  }

  public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    // Raw height and width of image
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // The smaller of the two rounded ratios is used, so the result keeps at least roughly the
    // requested size in one dimension. For example, 2048x1024 with 512x512 gives ratios 4 and 2,
    // so the sample size is 2. The decoder may round non-powers of two down.
    if (height > reqHeight || width > reqWidth) {

      final int heightRatio = Math.round((float) height / (float) reqHeight);
      final int widthRatio = Math.round((float) width / (float) reqWidth);

      inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
    }

    return inSampleSize;
  }

  public static Bitmap convertArray(byte[] imgArray)
  {
    return BitmapFactory.decodeByteArray(imgArray, 0, imgArray.length);
  }

  /**
   * This class help you to handle a image Url or address.
   * 
   *
   */
  public class ImageUrlValidate 
  {
      private static final String STANDARD = "png";
      
      /**
       * Matches a run without whitespace that ends in an image extension, in any case, at the very
       * end of the string; group 3 is the extension alone, without the dot.
       */
      private static final String IMAGE_PATTERN = 
              "([^\\s]+(\\.(?i)(jpeg|jpg|png|gif))$)";

      private final Pattern pattern;
      private Matcher matcher;
      
      public ImageUrlValidate(){
          pattern = Pattern.compile(IMAGE_PATTERN);
      }
      
      public boolean validate(final String image){              
          matcher = pattern.matcher(image);
          return matcher.matches();              
      }
      
      /**
       * 
       * @param url
       * @return
       */
      public String getExtension(final String url){
              // An empty or unmatched url, including one with a query string after the extension,
              // falls back to "png".
              if(TextUtils.isEmpty(url))
                return STANDARD;

              matcher = pattern.matcher(url);
              if (matcher.find())
                return matcher.group(3);
              else
                return STANDARD;
      }

  }

}
