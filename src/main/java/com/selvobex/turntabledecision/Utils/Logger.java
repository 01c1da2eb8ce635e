/*
 * Logs through one shared instance under a settable tag, "LuckPan" by default, prefixing each
 * message with the thread name and id plus the file and line of the calling frame. A static debug
 * switch gates every level except e, which always logs. error writes an exception followed by one
 * file-and-line entry per stack frame.
 */
package com.selvobex.turntabledecision.Utils;

import android.util.Log;

public class Logger
{
    private static boolean debug = true;
    private static Logger instance = new Logger();
    
    private String tag = "LuckPan";

    private Logger(){}
    
    public static Logger getLogger(){
        return instance;
    }
    
    /**
     * Walks the current stack and skips native frames, Thread frames such as getStackTrace itself,
     * and Logger's own frames, so the first remaining frame is the caller's. Returns null when no
     * such frame exists, and createMessage then logs the bare message.
     */
    private String getFunctionName(){
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();
        if(sts == null)
            return null;
        
        for(StackTraceElement st : sts){
            if(st.isNativeMethod())
                continue;
            
            if(st.getClassName().equals(Thread.class.getName()))
                continue;
            
            if(st.getClassName().equals(this.getClass().getName()))
                continue;
            return "[" + Thread.currentThread().getName() + "(" + Thread.currentThread().getId()
                    + "): " + st.getFileName() + ":" + st.getLineNumber() + "]";
        }
        
        return null;
    }

    private String createMessage(String msg){
        String functionName = getFunctionName();
        if(functionName != null){
            return functionName + " - " + msg;
        }
        return msg;
    }

    public void i(String msg){
        if(debug){
            msg = createMessage(msg);
            Log.i(tag, msg);
        }
    }

    public void v(String msg){
        if(debug){
            msg = createMessage(msg);
            Log.v(tag, msg);
        }
    }

    public void d(String msg){
        if(debug){
            msg = createMessage(msg);
            Log.d(tag, msg);
        }
    }

    /**
     * Unlike the other levels, this ignores the debug switch.
     */
    public void e(String msg){
        msg = createMessage(msg);
        Log.e(tag, msg);
    }

    /**
     * Lines are joined with CRLF, one "[ file:line ]" entry per non-null frame of the exception;
     * nothing is logged while debug is off.
     */
    public void error(Exception e){
        if(debug){
            StringBuffer sb = new StringBuffer();
            String name = getFunctionName();
            StackTraceElement[] sts = e.getStackTrace();
            
            if(name != null){
                sb.append(name + " - " + e + "\r\n");
            }else{
                sb.append(e + "\r\n");
            }
            if(sts != null && sts.length > 0){
                for(StackTraceElement st : sts){
                    if(st != null){
                        sb.append("[ " + st.getFileName() + ":" + st.getLineNumber() + " ]\r\n");
                    }
                }
            }
            Log.e(tag, sb.toString());
        }
    }

    public void w(String msg){
        if(debug){
            msg = createMessage(msg);
            Log.w(tag, msg);
        }
    }

    /**
     * Changes the tag for every caller, since all of them share the single instance.
     */
    public void setTag(String tag)
    {
        this.tag = tag;
    }

    /**
     * Static, so it switches output for the shared instance and every caller at once.
     */
    public static void setDebug(boolean debug)
    {
        Logger.debug = debug;
    }

    public static boolean isDebug()
    {
        return debug;
    }
}
