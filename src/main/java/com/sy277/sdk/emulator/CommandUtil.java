/*
 * Provides a lazily created singleton with two helpers. One reads an Android system property
 * through reflection on SystemProperties. The other runs a command in a sh process and captures
 * its standard output. Both return null on failure instead of throwing.
 */
package com.sy277.sdk.emulator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;

public class CommandUtil {

    /**
     * 获取系统properties工具类的实例
     */
    public static final CommandUtil getSingleInstance() {

        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder class creates the instance when getSingleInstance first touches it, and class
     * initialization makes that happen only once.
     */
    private static class SingletonHolder {
        private static final CommandUtil INSTANCE = new CommandUtil();
    }

    private CommandUtil() {

    }

    public String getProperty(String property) {

        Object ret = null;
        try {
            // Any failure, such as the class or method not being found, is caught as Throwable and
            // becomes a null result.
            Method method = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class);

            ret = method.invoke(null, property);

        } catch (Throwable t) {

            return null;
        }

        return (String) ret;
    }

    public String exec(String command) {

        Process process = null;

        BufferedInputStream in = null;
        BufferedOutputStream out = null;

        try {
            // The command and a newline are written to the shell's input, and the input is then
            // closed so the shell reaches end of input and exits after running it.
            process = Runtime.getRuntime().exec("sh");
            out = new BufferedOutputStream(process.getOutputStream());
            in = new BufferedInputStream(process.getInputStream());

            out.write(command.getBytes());
            out.write('\n');
            out.flush();

            out.close();
            // Cleared after closing so the finally block does not close it a second time.
            out = null;

            // The output is read to its end before waiting, so a shell with more output than the
            // pipe holds is not left blocked.
            String result = getStrFromBufferedInputStream(in);
            process.waitFor();

            return result;
        } catch (Exception e) {
            // do nothing
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                out = null;
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                in = null;
            }
            if (process != null) {
                // The process is destroyed even after a normal exit.
                process.destroy();
                process = null;
            }
        }
        // Reached only after a caught exception; a successful run returns its output above.
        return null;
    }

    private static String getStrFromBufferedInputStream(BufferedInputStream bufferedInputStream) {

        if (null == bufferedInputStream) {
            return "";
        }
        // Output is read in 512-byte chunks, and each chunk is decoded with the platform default
        // charset.
        int BUFFER_SIZE = 512;
        byte[] buffer = new byte[BUFFER_SIZE];
        StringBuilder result = new StringBuilder();
        try {
            while (true) {
                int read = bufferedInputStream.read(buffer);
                if (read > 0) {
                    result.append(new String(buffer, 0, read));
                }
                // Reading stops at the end of the stream (-1), when the shell has exited.
                if (read < 0) {
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }
}
