package unnamed;

import java.io.IOException;

/**
 * Java interface to write records.
 */
@Evolving
public interface RecordWriter extends ResourceSource {

  /**
   * Write a record.
   * @param r record to be serialized
   * @throws IOException 
   */
  public void writeEntry(RecordEntry r) throws IOException;
  
  /**
   * Write an {@code int} to serialize. 
   * @param f the number to serialize
   * @throws IOException 
   */
  public void writeInt(int f) throws IOException;
  
  /**
   * Write a {@code String} to serialize. 
   * @param s the string to serialize
   * @throws IOException 
   */
  public void writeString(String s) throws IOException;
  
  /**
   * Flush the object buffer
   * @throws IOException
   */
  public void flush() throws IOException;
  /**
   * Mark the end of a series of record writes.
   * 
   * @throws IOException
   */
  public void finish() throws IOException;

  /**
   * Writes val labelled with key, and may throw IOException like the other writes.
   */
  public void writeNamedInt( String key, int val) throws IOException ;
  
}
