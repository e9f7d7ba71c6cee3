/*
 * Static helpers that write Android bitmaps to JPEG files or byte arrays and shrink images, either
 * by pixel size before decoding or by encoded size afterwards. Size limits are met by lowering
 * JPEG quality step by step and measuring the encoded bytes in whole kilobytes.
 * compressImage(File, ...) lowers resolution instead, using a sample size computed from the image
 * bounds.
 */
package com.android.maibai.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * 将Bitmap以JPEG格式保存到文件
     */
    public static boolean savaBitmapToFile(Bitmap bitmap, File file) {
        // Returns false when the file cannot be opened, because compress is then never called; the
        // stream is closed in finally whether or not compression succeeded.
        BufferedOutputStream bos = null;
        boolean result = false;
        try {
            bos = new BufferedOutputStream(
                    new FileOutputStream(file));
            result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 根据图片路径压缩图片
     *
     * @param file      图片文件
     * @param ReqWidth  指定的最大宽度
     * @param ReqHeight 指定的最大高度
     */
    public static Bitmap compressImage(File file, int ReqWidth, int ReqHeight) {
        // Decodes twice. The first pass, with inJustDecodeBounds, only fills outWidth and
        // outHeight and allocates no pixels; the second pass decodes with the computed sample
        // size.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth;
        int height = options.outHeight;
        int inSampleSize = 1;
        // Only the longer side is checked. For example, 4000x3000 with ReqWidth 1000 gives a
        // sample size of 4000/1000 = 4. A square image is checked by its width.
        if (width >= height && width > ReqWidth) {
            inSampleSize = width / ReqWidth;
        } else if (width < height && height > ReqHeight) {
            inSampleSize = height / ReqHeight;
        }
        // Catches a zero or negative sample size, for example one caused by a negative requested
        // size.
        if (inSampleSize <= 0) {
            inSampleSize = 1;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return bitmap;
    }

    /**
     * 按大小压缩图片，未超过大小时返回原图
     *
     * @param image 图片位图
     * @param ratio 最大大小(kb)
     */
    public static Bitmap compressImage(Bitmap image, int ratio) {

        // Encodes once at quality 100 and re-encodes only if that exceeds ratio kilobytes. It then
        // lowers quality by one from 90 until the size fits or quality 10 has been tried, and
        // decodes the last encoding. If quality 10 is still too large, that encoding is used
        // anyway.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (baos.toByteArray().length / 1024 > ratio) {
            int options = 90;
            while (baos.toByteArray().length / 1024 > ratio && options >= 10) {
                baos.reset();//重置baos即清空baos
                image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中
                options--;
            }
            ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中
            // The decoded bitmap keeps the input's dimensions; the limit applies to the JPEG
            // bytes, not to the bitmap in memory.
            image = BitmapFactory.decodeStream(isBm);//把ByteArrayInputStream数据生成图片
        }

        return image;
    }


    /**
     * 将Bitmap转换成指定大小的Byte数组
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap, int maxkb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The first attempt is lossless PNG, and the JPEG steps run only if the PNG is larger than
        // maxkb, so the result may be either PNG or JPEG data.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        int options = 100;
        // Compares the length in whole kilobytes with maxkb. Tries JPEG quality 100, 90, down to
        // 20, and stops once options reaches 10.
        while (output.toByteArray().length / 1024 > maxkb && options != 10) {
            output.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
            options -= 10;
        }
        return output.toByteArray();
    }

    public static Bitmap Bytes2Bimap(byte[] b) {
        // An empty array returns null without calling the decoder.
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

}
