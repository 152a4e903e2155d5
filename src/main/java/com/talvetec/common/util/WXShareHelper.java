/*
 * Shares web pages and images to the WX messaging client through its open SDK, targeting either a
 * chat session or the timeline. Web page shares build the message on the caller's thread, then
 * download and shrink a thumbnail on a new thread that also sends the request. Default shares use
 * a fixed page, title and bundled icon and send synchronously. Image shares attach the full bitmap
 * plus a thumbnail kept near 32 KB.
 */
package com.talvetec.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.talvetec.tuanfu.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/*
 * 微信分享
 */
public class WXShareHelper {

	private IWXAPI api;
    private Context context;

    public WXShareHelper(Context context, String appId) {
        this.context = context;
        // Creates the SDK handle for this app id; every request in this class is sent through it.
        api = WXAPIFactory.createWXAPI(context, appId);
    }
    
    // 在字符串后追加当前时间戳
  	private String appendTimestamp(String value) {
  		// A null value yields just the millisecond count; otherwise the count is appended, giving
  		// transaction ids such as "webpage" followed by the current millis.
  		return value == null ? String.valueOf(System.currentTimeMillis()) : value
  				+ String.valueOf(System.currentTimeMillis());
  	}
  	
  // 将图片转为PNG字节数组，可选回收原图
  	public static byte[] compressBitmap(Bitmap bitmap,
  			boolean needRecycle) {
  		ByteArrayOutputStream output = new ByteArrayOutputStream();
  		// PNG is lossless, so the quality of 100 is ignored; when needRecycle is true the bitmap
  		// is recycled after compression and must not be used again.
  		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
  		if (needRecycle) {
  			bitmap.recycle();
  		}

  		byte[] result = output.toByteArray();
  		try {
  			output.close();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
  		return result;
  	}
  	
  	// 根据url路径下载图片的方法
  	public static Bitmap downloadBitmap(String pathUrl) {

  		URL url;
  		BufferedOutputStream out;
  		InputStream in = null;
  		BufferedInputStream buffIn;
  		try {
  			url = new URL(pathUrl);

  			in = url.openStream();
  			buffIn = new BufferedInputStream(in, 1024);
  			final ByteArrayOutputStream dataStream = new ByteArrayOutputStream();
  			out = new BufferedOutputStream(dataStream, 1024);
  			// The whole response is read into memory before decoding; decodeByteArray returns null
  			// for data that is not an image, the same result an IOException gives.
  			copyStream(buffIn, out);
  			out.flush();

  			final byte[] data = dataStream.toByteArray();
  			// BitmapFactory也可以进行压缩来优化图片大小
  			final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
  					data.length);
  			return bitmap;
  		} catch (IOException e) {
  			e.printStackTrace();
  			return null;
  		} finally {
  			FileUtil.closeQuietly(in);
  		}
  	}
  	// 从Stream中获取数据
  	private static void copyStream(InputStream input, OutputStream output)
  			throws IOException {
  		final byte[] buffer = new byte[1024];
  		int len = 0;
  		// Unlike FileUtil.copyStream, this loop leaves both streams open, so the caller flushes
  		// and closes what it needs.
  		while ((len = input.read(buffer)) != -1) {
  			output.write(buffer, 0, len);
  		}

  	}
  	/**
  	 * 分享WebPage
  	 * @param u
  	 */
  	private void shareWebpage(String t,String c,String img_url,String u,boolean type){
  		Log.e("1111","t="+t+",c="+c+",img="+img_url+",url="+u);
      	WXWebpageObject webpage = new WXWebpageObject();
          webpage.webpageUrl = u;
          final WXMediaMessage msg = new WXMediaMessage(webpage);
          msg.title = t;
          msg.description = c;
          final String imageUrl = img_url;
  		// The image download runs on a new thread so the caller does not wait on the network; msg
  		// is completed there and sent from that thread.
  		new Thread(new Runnable() {
              @Override
              public void run() {
              	 final Bitmap bitmap = downloadBitmap(imageUrl);
              	 if(bitmap!=null){
              		 // A downloaded image is scaled to 99 by 99 pixels before encoding; if the
              		 // download fails, the bundled placeholder drawable supplies the thumbnail
              		 // instead.
              		 Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 99, 99, true);
         	          byte[] thumbdata = compressBitmap(thumb, true);
         	  		msg.thumbData = thumbdata;
              	 }else{
              		 	Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
         	  					R.drawable.common_share_placeholder);
         	          byte[] thumbdata = compressBitmap(thumb, true);
              		 	msg.thumbData = thumbdata;
              	 }
              	 
         	  		sendMessage(msg, type);
              }}).start();
    }
  	
  	/**
  	 * 分享默认
  	 */
  	private WXMediaMessage buildDefaultMessage(){
  	// 构造一个WEBPAGE对象
          WXWebpageObject webpage = new WXWebpageObject();
          webpage.webpageUrl = "https://m.sharesite.example";
          // 用WEBPAGE对象构造一个WXMediaMessage对象
          final WXMediaMessage msg = new WXMediaMessage(webpage);
          msg.title = "示例网，专业数字会展服务商";
          msg.description = "示例网，专业数字会展服务商";
  	  	Bitmap thumb = BitmapFactory.decodeResource(context.getResources(),
  	  			R.drawable.common_wx_share_icon);
  	  	// 将图片转为缩略图字节数据
  	  	byte[] thumbdata = compressBitmap(thumb, true);
  	  	msg.thumbData = thumbdata;	
  	  	return msg;
  	}
  	
  	private void sendMessage(WXMediaMessage msg,boolean type){
  	  // 构造一个webpage对象需要一个transaction和req
      SendMessageToWX.Req req = new SendMessageToWX.Req();
      req.transaction = appendTimestamp("webpage");
  	  req.message = msg;
  	  // true selects the chat session scene and false the timeline scene.
  	  req.scene = type ? SendMessageToWX.Req.WXSceneSession
  				: SendMessageToWX.Req.WXSceneTimeline;
  	  // 向微信客户端发送一个分享的消息
  		api.sendReq(req);
  		
  	}

  	/*
  	 * 分享网页
  	 */
  	public void shareDefaultToSession(){
  		sendMessage(buildDefaultMessage(),true);
  	}
  	public void shareWebpageToSession(String t,String c,String u,String imgUrl) {
  		shareWebpage(t, c, imgUrl,u, true);
  	}
  	
  	/*
  	 * 分享到朋友圈
  	 */
  	public void shareDefaultToTimeline(){
  		sendMessage(buildDefaultMessage(),false);
  	}
  	/**
  	 * 朋友圈分享微网站的url
  	 * @param t
  	 * @param c
  	 * @param u
  	 * @param imgUrl
  	 */
  	public void shareWebpageToTimeline(String t,String c,String u ,String imgUrl) {
  		shareWebpage(t, c, imgUrl,u, false);
  	}
  	
    /**
     * 分享图片到指定场景
     */
    public void shareImage(Context context, Bitmap bm, int flag) {
        Bitmap thumbBmp = compressToThumbnail(bm);
        // The full bitmap becomes the image object, while a shrunken copy supplies the thumbnail;
        // flag is passed straight through as the scene. bm is recycled before sendReq, so callers
        // must not reuse it.
        WXImageObject imgObj = new WXImageObject(bm);
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = compressToMaxBytes(thumbBmp, 32 * 1024);// 设置缩略图

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = appendTimestamp("imgshareappdata");
        req.message = msg;
        req.scene = flag;
        bm.recycle();
        api.sendReq(req);
    }

    /**
     * 逐步降低JPEG质量，压缩至不超过最大字节数（质量最低到20）
     *
     * @param bitmap   Bitmap
     * @param maxBytes int
     * @return byte[]
     */
    public static byte[] compressToMaxBytes(Bitmap bitmap, int maxBytes) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The first attempt is lossless PNG; only if that exceeds maxBytes does the loop switch to
        // JPEG at 100, 90 and so on down to 20, stopping at the first result that fits or after 20
        // even if still too large.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int quality = 100;
        while (baos.toByteArray().length > maxBytes) {
            if (quality == 10) {
                break;
            }
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return baos.toByteArray();
    }

    /**
     * 压缩缩略图至T_SIZE以下
     *
     * @param src Bitmap
     * @return Bitmap
     */
    public static Bitmap compressToThumbnail(Bitmap src) {
        int T_SIZE = 32;// kb
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int quality = 90;
        // Size is compared in whole kilobytes by integer division, so 33,700 bytes counts as 32
        // and passes, while 33,792 counts as 33 and triggers passes at quality 90, 80 and down to
        // 0.
        while (baos.toByteArray().length / 1024 > T_SIZE && quality >= 0) {
            baos.reset();
            src.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            quality -= 10;
        }
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos
                .toByteArray()), null, null);
    }

}
