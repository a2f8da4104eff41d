/*
 * Three static log methods take a tag and a message, and their bodies are empty, so calls have no
 * effect.
 */
package app.util2;

public class Logger {
    public static void logEvent(String tag,String msg){
    }
    public static void logNotice(String tag,String msg){
    }

    public static void logMessage(String tag,String msg){
    }

}
