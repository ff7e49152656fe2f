package teldetec.microedition.lcdui;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Deflater;

import javax.microedition.lcdui.Image;

/**
 * Encodes an image's pixels as a PNG: 8-bit RGB, or RGBA when alpha is asked for, each row
 * filtered with the given type (0 none, 1 sub), deflated at the given level.
 */
public class PngEncoder
{
  private final Image image;

  private final boolean alpha;

  private final int filter;

  private final int level;

  public PngEncoder(Image image, boolean alpha, int filter, int level)
  {
    this.image = image;
    this.alpha = alpha;
    this.filter = filter;
    this.level = level;
  }

  /** The PNG file's bytes, or null when it could not be written. */
  public byte[] pngEncode()
  {
    int width = this.image.getWidth();
    int height = this.image.getHeight();
    int channels = this.alpha ? 4 : 3;
    try
    {
      ByteArrayOutputStream png = new ByteArrayOutputStream();
      png.write(new byte[] { (byte) 137, 80, 78, 71, 13, 10, 26, 10 });
      ByteArrayOutputStream header = new ByteArrayOutputStream();
      DataOutputStream ihdr = new DataOutputStream(header);
      ihdr.writeInt(width);
      ihdr.writeInt(height);
      ihdr.write(new byte[] { 8, (byte) (this.alpha ? 6 : 2), 0, 0, 0 });
      writeChunk(png, "IHDR", header.toByteArray());

      ByteArrayOutputStream data = new ByteArrayOutputStream();
      Deflater deflater = new Deflater(this.level);
      DeflaterOutputStream idat = new DeflaterOutputStream(data, deflater);
      int[] argb = new int[width * height];
      // The frame is copied at once, and not while a paint draws into the image.
      synchronized (this.image)
      {
        this.image.getRGB(argb, 0, width, 0, 0, width, height);
      }
      byte[] row = new byte[width * channels];
      for (int y = 0; y < height; y++)
      {
        for (int x = 0; x < width; x++)
          for (int c = 0; c < channels; c++)
            row[x * channels + c] = (byte) (argb[y * width + x] >> (c == 3 ? 24 : 16 - 8 * c));
        idat.write(this.filter);
        for (int i = 0; i < row.length; i++)
          idat.write(this.filter == 1 && i >= channels ? row[i] - row[i - channels] : row[i]);
      }
      idat.finish();
      deflater.end();
      writeChunk(png, "IDAT", data.toByteArray());
      writeChunk(png, "IEND", new byte[0]);
      return png.toByteArray();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  private static void writeChunk(ByteArrayOutputStream png, String type, byte[] body) throws IOException
  {
    DataOutputStream out = new DataOutputStream(png);
    out.writeInt(body.length);
    byte[] name = type.getBytes("US-ASCII");
    out.write(name);
    out.write(body);
    CRC32 crc = new CRC32();
    crc.update(name);
    crc.update(body);
    out.writeInt((int) crc.getValue());
  }
}
