package datarep.simplicity;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Writes and reads string arrays whose strings may be longer than the
 * 65535 bytes writeUTF allows. A null array is written as count -1, a
 * null string as chunk count -1; other strings go in chunks of CHUNK chars.
 */
class LongUTF
{
  static final int CHUNK = 16000;

  static void writeStringArray(ObjectOutputStream out, String[] strings) throws IOException
  {
    if (strings == null){
      out.writeInt(-1);
      return;
    }
    out.writeInt(strings.length);
    for (int j=0;j<strings.length;j++){
      String s = strings[j];
      if (s == null){
        out.writeInt(-1);
        continue;
      }
      int chunks = (s.length() + CHUNK - 1) / CHUNK;
      out.writeInt(chunks);
      for (int k=0;k<chunks;k++){
        out.writeUTF(s.substring(k*CHUNK,Math.min(s.length(),(k+1)*CHUNK)));
      }
    }
  }

  static String[] readStringArray(ObjectInputStream in) throws IOException
  {
    int count = in.readInt();
    if (count < 0){
      return null;
    }
    String[] strings = new String[count];
    for (int j=0;j<count;j++){
      int chunks = in.readInt();
      if (chunks < 0){
        continue;
      }
      StringBuffer b = new StringBuffer();
      for (int k=0;k<chunks;k++){
        b.append(in.readUTF());
      }
      strings[j] = b.toString();
    }
    return strings;
  }
}
