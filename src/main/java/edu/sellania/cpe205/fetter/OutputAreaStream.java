package edu.sellania.cpe205.fetter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.JTextArea;

/**
 * OutputStream that can be redirected to a JTextArea.
 * This output stream also logs all text to a file.
 */
public class OutputAreaStream extends OutputStream {
    protected JTextArea out;
    protected File debugLogFile;

    /**
     * Any existing log file is deleted and recreated, so each stream starts with an empty log. If
     * that fails, debugLogFile is null and text goes only to the text area.
     */
    public OutputAreaStream(JTextArea out, String logFileName) {
        this.out = out;                                         
        debugLogFile = new File(logFileName);
        try {
            if(debugLogFile.exists()) debugLogFile.delete();
            debugLogFile.createNewFile();
        }
        catch(IOException e) {
            debugLogFile = null;
            e.printStackTrace();
        }
        catch(SecurityException e) {
            debugLogFile = null;
            e.printStackTrace();
        }
    }

        public void write(int i)
        {
                char ca[] = new char[1];
                // The cast keeps the low 16 bits of i, so write(0x41) appends "A".
                ca[0] = (char) i;
                String s = new String(ca);
                out.append(s);
		// The file is opened in append mode and closed on every write, so the log holds all text
		// written so far. An IOException sets debugLogFile to null, and logging stops for the rest
		// of this stream's life.
		if(debugLogFile != null && debugLogFile.exists()) {
		    try {
			BufferedWriter debugFileWriter = new BufferedWriter(new FileWriter(debugLogFile.toString(), true));
			debugFileWriter.write(s, 0, s.length());
			debugFileWriter.close();
		    }
		    catch(IOException e) {
			debugLogFile = null;
			e.printStackTrace();
		    }
		}
        }

        public void write(byte buf[])
        {
                // The bytes are decoded with the default charset, the one a PrintStream encodes with.
                String s = new String(buf);
                out.append(s);
		if(debugLogFile != null && debugLogFile.exists()) {
		    try {
			BufferedWriter debugFileWriter = new BufferedWriter(new FileWriter(debugLogFile.toString(), true));
			debugFileWriter.write(s, 0, s.length());
			debugFileWriter.close();
		    }
		    catch(IOException e) {
			debugLogFile = null;
			e.printStackTrace();
		    }
		}
        }

        public void write(byte buf[], int off, int len)
        {
                // Decodes bytes off through off+len-1 as write(byte[]) does. With len 0, an empty
                // string is appended and the log file is still opened.
                String s = new String(buf, off, len);
                out.append(s);
		if(debugLogFile != null && debugLogFile.exists()) {
		    try {
			BufferedWriter debugFileWriter = new BufferedWriter(new FileWriter(debugLogFile.toString(), true));
			debugFileWriter.write(s, 0, s.length());
			debugFileWriter.close();
		    }
		    catch(IOException e) {
			debugLogFile = null;
			e.printStackTrace();
		    }
		}
        }
}
