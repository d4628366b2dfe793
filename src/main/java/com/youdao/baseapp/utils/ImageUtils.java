/*
 * Loads bitmaps from byte arrays, files or content uris in two decoding passes. The first pass
 * reads only the image bounds, so calculateInSampleSize can pick a power-of-two reduction for the
 * requested size, and the second decodes the pixels at that reduction. Separately, it resolves a
 * uri to a file path and reads a file's EXIF orientation. It also turns a bitmap by a plain angle
 * or by a full EXIF orientation through a Matrix; each transform returns the input itself when
 * there is nothing to do.
 */
package com.youdao.baseapp.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;

/**
 * Bitmap decoding bounded by a requested size, and rotation by EXIF orientation.
 */
public class ImageUtils {

    public static Bitmap rotateBitmap(Bitmap bitmap, float degree) {
        // Whole turns, including 0 and -360, hand back the same instance, so the result may be the
        // very object passed in.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Passing true filters the pixels, smoothing angles that are not multiples of 90; the new
        // bitmap is sized to the rotated bounds.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * The largest power of two that keeps the decoded size at least reqWidth x reqHeight.
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Sample size 1 means decoding at full size, which is also what non-positive requested
        // dimensions get.
        int inSampleSize = 1;
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        int halfHeight = options.outHeight / 2;
        int halfWidth = options.outWidth / 2;
        // Each test checks whether the next doubling would still meet the request. For 4000x3000
        // asked at 1000x750 the halves are 2000x1500: the tests at 1 and 2 pass, and the test at 4
        // gives 500x375 and stops. So 4 is returned and the decode is 1000x750.
        while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }

    public static Bitmap getBitmapFromByteArray(byte[] data, int offset, int length, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With bounds-only decoding, the call returns no bitmap and only fills outWidth and
        // outHeight, which the sample size is computed from.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, offset, length, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Must be reset, or the second decode would also read only bounds and the method would
        // return null.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, offset, length, options);
    }

    public static Bitmap getBitmapFromFile(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Same two-pass scheme as for byte arrays, reading the file twice.
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap getBitmapFromContentProviderUri(Context context, Uri uri, int reqWidth, int reqHeight) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The uri is opened twice because the bounds pass consumes the first stream;
            // try-with-resources closes each one.
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            options.inJustDecodeBounds = false;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (Exception e) {
            // Any failure, such as an unknown uri or an unreadable stream, comes back as null
            // rather than an exception.
            return null;
        }
    }

    /**
     * The file path behind a content or file uri, or null.
     */
    public static String getContentProviderUriPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // File uris already carry the path, so no query is made for them.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.Images.Media.DATA};
        // Other uris are asked for the MediaStore DATA column; a null cursor, an empty result, a
        // missing column or any provider error all end in null.
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            // no path
        }
        return null;
    }

    public static int getExifOrientation(String path) {
        try {
            // An unreadable or missing file reads as normal orientation instead of failing.
            return new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        } catch (Exception e) {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Degrees the picture at path is rotated by, from its EXIF orientation.
     */
    public static int readPictureDegree(String path) {
        // Only the three pure rotations map to angles; mirrored orientations and unknown values
        // give 0.
        switch (getExifOrientation(path)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The bitmap turned upright for an EXIF orientation (rotations and mirrorings).
     */
    public static Bitmap applyExifOrientation(Bitmap bitmap, int orientation) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // setRotate and setScale replace the matrix, while postScale mirrors after the rotation.
        // So TRANSPOSE is a 90 degree turn then a horizontal flip, and TRANSVERSE the same after
        // -90.
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                matrix.setScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                matrix.setRotate(180);
                break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                matrix.setScale(1, -1);
                break;
            case ExifInterface.ORIENTATION_TRANSPOSE:
                matrix.setRotate(90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_90:
                matrix.setRotate(90);
                break;
            case ExifInterface.ORIENTATION_TRANSVERSE:
                matrix.setRotate(-90);
                matrix.postScale(-1, 1);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                matrix.setRotate(-90);
                break;
            default:
                // Normal, undefined and unknown orientations return the input itself with no copy.
                return bitmap;
        }
        // For the 90 and -90 based cases the result has width and height swapped.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
