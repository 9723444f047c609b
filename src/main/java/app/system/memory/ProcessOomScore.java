/*
 * Reads the first line of /proc/<pid>/oom_adj for the given id, trims it and parses it as an int.
 * Any exception, such as a missing file, an empty file or non-numeric text, returns 0.
 */
package app.system.memory;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

public class ProcessOomScore {

    public static int defaultOomAdj = 9;

    public static int readOomAdj(int i) {
        try{
            File file = new File("/proc/"+i+"/"+"oom_adj");
            FileInputStream fis = new FileInputStream(file);
            DataInputStream dis = new DataInputStream(fis);
            String lineString = dis.readLine().trim();
            dis.close();
            return Integer.valueOf(lineString);
        }catch(Exception e){

            return 0;

        }
    }
}
