/*
 * Pairs a File with the form field name it is sent under, and reads the whole file into memory for
 * MultipartUploader. Both fields are public and set through setters or directly; getFileName and
 * readBytes need file to be non-null.
 */
package feedback.logs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class UploadFile {
    public File file;
    public String name;

    public void setFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return this.file;
    }

    /**
     * 文件名称
     */
    public String getFileName() {
        return this.file.getName();
    }

    /**
     * 文件在表单中的字段名
     */
    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads in 1024-byte chunks until read returns -1, so an empty file yields a zero-length
     * array. The bytes are returned even if close fails; null is returned when the file is missing
     * or a read fails; any other throwable is rethrown after the stream is closed.
     */
    public byte[] readBytes() {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        FileInputStream fin = null;
        try {
            fin = new FileInputStream(this.file);
            byte[] bytes = new byte[1024];
            while (true) {
                int nRead = fin.read(bytes, 0, 1024);
                if (nRead == -1) {
                    break;
                }
                output.write(bytes, 0, nRead);
            }
            byte[] byteArray = output.toByteArray();
            try {
                fin.close();
                return byteArray;
            } catch (IOException e) {
                e.printStackTrace();
                return byteArray;
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            // When the constructor itself throws, fin is still null and there is nothing to close.
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (IOException e4) {
            e4.printStackTrace();
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
        } catch (Throwable th) {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e6) {
                    e6.printStackTrace();
                }
            }
            // IOException is already caught above, so only unchecked throwables reach this rethrow
            // and the method needs no throws clause.
            throw th;
        }
        return null;
    }
}
