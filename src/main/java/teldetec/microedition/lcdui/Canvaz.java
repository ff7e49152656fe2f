/*
 * Base canvas that sends each subclass frame through one shared offscreen image, so the last frame
 * can be written to storage as a PNG. paint draws the subclass's Paint into ToniSaveImage and then
 * copies it to the screen. keyPressed compares each key code with the text of a class resource,
 * then either starts a background save or forwards the code to KeyPressed. Saving encodes the
 * shared image and tries a chain of file paths chosen by the platform name. Subclasses supply
 * Paint, KeyPressed and run.
 */
package teldetec.microedition.lcdui;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Random;
import java.util.TimeZone;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class Canvaz extends Canvas implements Runnable
{
	/**
	 * Shared by every instance; the constructor and SetFullScreenMode recreate it only when it is
	 * absent or its height differs from the canvas height.
	 */
	public static Image ToniSaveImage = null;
    /**
     * Last key code received, static so all instances share it.
     */
    public static int    Tonikey;
	/**
	 * Captured once at construction; Calendar.get reads the stored time, so TonigetDate reports
	 * the construction date, not the current one.
	 */
	private Calendar  Tonicalendar ;
	private TimeZone  Tonitimezone = TimeZone.getDefault();
	private String    ToniYEAR,ToniMONTH,ToniDAY;
	/**
	 * Read once per instance; TonisaveScreen picks its file paths by its prefix.
	 */
	String info = System.getProperty("microedition.platform");

	public Canvaz()
	{
		Tonicalendar = Calendar.getInstance(Tonitimezone);
		// Only height is compared, so a change of width alone keeps the old image.
		if( ToniSaveImage ==null || ToniSaveImage.getHeight() != super.getHeight() )
		  Canvaz.ToniSaveImage = Image.createImage(super.getWidth(),super.getHeight());
		  // Runs whether or not the image was recreated; only the assignment above belongs to the
		  // if.
		  super.setFullScreenMode(true);
	}

	private String getText() {
		// The resource is reread byte by byte on every call, so each key press reads it again.
		DataInputStream dis = new DataInputStream( this.getClass().getResourceAsStream("/teldetec/microedition/lcdui/Config.txt"));
		int ch = 0;
		StringBuffer strBuff = new StringBuffer();

		try {
			while ((ch = dis.read()) != -1) {
				// map the upper single-byte range onto Cyrillic letters
				if (ch >= 0xc0 && ch <= 0xff) {
					// Example: byte 0xC0 becomes U+0410 and 0xFF becomes U+044F; lower bytes pass
					// through unchanged.
					ch += 0x0350;
				}
				strBuff.append((char) ch);
			}
			dis.close();
		} catch (Exception e) {
			System.err.println("ERROR in getText() " + e);
		}

		return strBuff.toString();
	}

	protected void keyPressed(int i)
	{
		Canvaz.Tonikey = i;

		System.out.println(String.valueOf(Tonikey));

		// the key code stored in Config.txt triggers a screenshot
		if(String.valueOf(this.Tonikey).equals(getText()))
		{
			this.TonisaveScreen();
		} else {
			// Non-matching codes go to KeyPressed, the hook subclasses override; the matching code
			// is never forwarded.
			KeyPressed(this.Tonikey);
		}
	} 
	
	
 	protected void KeyPressed(int i){}
	
	protected void TonisaveScreen()
	{
		// Saving runs on its own thread so the key handler returns at once. A path that fails
		// to save moves on to the next.
		new Thread(){
			public void run(){
				System.gc();
				if( info.startsWith("Nokia") ||
					info.startsWith("NOKIA") ||
					info.startsWith("nokia") )
				{
					try{
					// Each attempt draws a new suffix from 10000 to 99998. A failed save arrives
					// as the RuntimeException thrown by TonisaveImage, which sends control to the
					// next path.
					TonisaveImage(ToniSaveImage,"/C:/predefgallery/predefphotos/"+"MiniHalo_"+Integer.toString(ToniRandomInt(10000,99999))+".png");
					}catch(Exception e){
					TonisaveImage(ToniSaveImage,"/E:/MiniHalo_"+Integer.toString(ToniRandomInt(10000,99999))+".png");
					}
					}else{
					try{
					TonisaveImage(ToniSaveImage,"/e:/MiniHalo_"+Integer.toString(ToniRandomInt(10000,99999))+".png");}
					catch(Exception e){
					try{
					TonisaveImage(ToniSaveImage,"/c:/image/MiniHalo_"+Integer.toString(ToniRandomInt(10000,99999))+".png");
					}catch(Exception e2){
					// If this last path also fails, its RuntimeException escapes run and ends the
					// thread.
					TonisaveImage(ToniSaveImage,"/c:/MiniHalo_"+Integer.toString(ToniRandomInt(10000,99999))+".png");}}}
					System.gc();
			}
		}.start();
	}

	protected String TonigetDate() 
	{
		ToniYEAR = String.valueOf(Tonicalendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based, hence the +1; a stored 3 becomes "4" and is padded to
		// "04".
		ToniMONTH = String.valueOf(Tonicalendar.get(Calendar.MONTH) + 1);
		if ( ToniMONTH.length() < 2)
			ToniMONTH = "0" + ToniMONTH;
		ToniDAY = String.valueOf(Tonicalendar.get(Calendar.DAY_OF_MONTH));
		if ( ToniDAY.length() < 2)
			ToniDAY = "0" +ToniDAY;
		// Result has the form year-MM-DD followed by an underscore.
		return  ToniYEAR 
				+ "-"
				+ ToniMONTH 
				+ "-"
				+ ToniDAY
				+ "_";
	}

	/**
	 * this method print the memory statistics
	 *
	 */
	protected void ToniprintMemoryStatistics()
	{
		// Used memory is derived as total minus free. The empty catch swallows failures such as a
		// null platform property or one shorter than five characters in substring(5).
		try {
			Runtime rt;
			rt = Runtime.getRuntime();
			System.out.println("***************内存统计***********");
			System.out.println("can use=" + rt.freeMemory());
			System.out.println("all=" + rt.totalMemory());
			System.out.println("used=" + (rt.totalMemory() - rt.freeMemory()));
			System.out.println("*****************************************");
			String info = System.getProperty("microedition.platform");
			System.out.println(info);
			System.out.println(info.substring(5));
		} catch (Exception e) {
		}
	}

	/**
	* 将图像编码为PNG并保存到指定文件
	* @param image
	* @param filename
	*/
	protected void TonisaveImage(Image image,String filename)
	{
	  //创建PNG编码器
	  PngEncoder png = new PngEncoder(image, true, 0, 6);

	  FileConnection outfile = null;
	  OutputStream os = null;
	  try
	  {
		outfile = (FileConnection)Connector.open("file://"+filename);
		// Deleting and recreating the file means the new PNG replaces any earlier content.
		if (outfile.exists())
		  outfile.delete();

		outfile.create();

		os = outfile.openOutputStream();
		byte pngbytes[] = png.pngEncode();
		// When encoding yields null, nothing is written, but the created file stays and the stream
		// and connection are still closed.
		if(pngbytes == null)
		{
		  System.out.println("Null image");
		}
		else
		{
		  os.write(pngbytes);
		}
		os.close();

		// Close the connection
		outfile.close();
	  } catch (IOException e) {
		e.printStackTrace();
		try { if (os != null) os.close(); if (outfile != null) outfile.close(); } catch (IOException e2) {}
		// Rethrown unchecked so TonisaveScreen can catch it and try its next path; the stream and
		// connection are closed first.
		throw new RuntimeException(e.toString());
	  }
	}

	/**
	* 随机函数(在i---j之间取值)
	*/                                                                      
	protected int ToniRandomInt(int i,int j)                                
	{                                                                       
	  // The unsigned shift makes the random value non-negative, so the result lies in i to j-1;
	  // (10000, 99999) gives 10000 through 99998. j equal to i divides by zero and throws
	  // ArithmeticException.
	  return ( (new Random().nextInt() >>> 1) % (j - i) + i );              
	}                                                                       


	/**
	 * Hook for subclass drawing; the Graphics it receives draws into ToniSaveImage, not the
	 * screen.
	 */
	protected void Paint(Graphics g){}

	protected void SetFullScreenMode(boolean t)
	{
		super.setFullScreenMode(t);
		if( ToniSaveImage ==null || ToniSaveImage.getHeight() != super.getHeight() )
		  Canvaz.ToniSaveImage = Image.createImage(super.getWidth(),super.getHeight());
	}

	protected void paint(Graphics gr)
	{
		Graphics g = gr;
		// Subclass drawing is redirected to the shared offscreen image, which is then copied to
		// the screen at the origin, so ToniSaveImage holds the most recently painted frame.
		gr = ToniSaveImage.getGraphics();
		Paint(gr);
		g.drawImage( ToniSaveImage ,0,0,Graphics.TOP|Graphics.LEFT);
	}

	/**
	 * Left to subclasses; nothing here starts a thread for it.
	 */
	public abstract void run();

}
