/*
 * Wraps a java.util.logging Logger so each call logs with a short class name and the caller's
 * method name through logp, entering and exiting. The factories pick the logger name, the
 * constructors derive the short class name, and the LEVEL constants map each method family to a
 * standard Level, for example debug to FINE and error to SEVERE. Because Logger.getLogger returns
 * one logger per name, wrappers made with the same name share its level and handlers.
 */
package com.ibm.mesa.common;

import java.util.logging.Level;
import java.util.logging.Logger;

public class MesaLogger {

  /**
   * Class name without its package, used as the source class in every record.
   */
  protected final String className_;
  protected final Logger logger_;

  /**
   * Without a class, records show "[unknown]" and go to the logger named after MesaLogger.
   */
  protected MesaLogger() {
    className_ = "[unknown]";
    this.logger_ = Logger.getLogger(MesaLogger.class.getName());
  }

  protected MesaLogger(Class clazz, String loggerName) {
    String resName;
    // A null loggerName falls back to the logger named after MesaLogger.
    if (loggerName == null) {
      resName = MesaLogger.class.getName();
    }
    else {
      resName = loggerName;
    }

    this.logger_ = Logger.getLogger(resName);

    String cname = clazz.getName();
    // Keeps the text after the last dot, so "com.ibm.mesa.common.MesaJson" becomes "MesaJson" and
    // a nested "a.Outer$Inner" becomes "Outer$Inner"; a name with no dot is kept whole.
    if (cname.lastIndexOf(".") > 0) {
      cname = cname.substring(cname.lastIndexOf(".") + 1, cname.length());
    }
    this.className_ = cname;
  }

  public static final MesaLogger getLogger() {
    return new MesaLogger();
  }

  public static final MesaLogger getLogger(Class clazz) {
    // Names the logger by the full class name, so levels can be set per class.
    return new MesaLogger(clazz, clazz.getName());
  }

  public static final MesaLogger getLogger(Class clazz, String loggerName) {
    return new MesaLogger(clazz, loggerName);
  }

  public final void entry(String methodName) {
    // Logger.entering and exiting log at FINER, the level that LEVEL_ENTRY and LEVEL_EXIT name.
    logger_.entering(className_, methodName);
  }

  public final void entry(String methodName, Object parm) {
    logger_.entering(className_, methodName, parm);
  }

  public final void entry(String methodName, Object[] parms) {
    logger_.entering(className_, methodName, parms);
  }

  public final void exit(String methodName) {
    logger_.exiting(className_, methodName);
  }

  public final void exit(String methodName, Object returnValue) {
    logger_.exiting(className_, methodName, returnValue);
  }

  public final void error(String methodName, String message) {
    logger_.logp(LEVEL_ERROR, className_, methodName, message);
  }

  public final void error(String methodName, String message, Throwable throwable) {
    logger_.logp(LEVEL_ERROR, className_, methodName, message, throwable);
  }

  public final void warning(String methodName, String message) {
    logger_.logp(LEVEL_WARNING, className_, methodName, message);
  }

  public final void warning(String methodName, String message, Throwable throwable) {
    logger_.logp(LEVEL_WARNING, className_, methodName, message, throwable);
  }

  public final void info(String methodName, String message) {
    logger_.logp(LEVEL_INFO, className_, methodName, message);
  }

  public final void debug(String methodName, String message) {
    logger_.logp(LEVEL_DEBUG, className_, methodName, message);
  }

  public final void debug(String methodName, String message, Object parm) {
    // parm is attached to the record as its parameter; it is not merged into the message text
    // here.
    logger_.logp(LEVEL_DEBUG, className_, methodName, message, parm);
  }

  public final void debug(String methodName, String message, Object[] parms) {
    logger_.logp(LEVEL_DEBUG, className_, methodName, message, parms);
  }

  public final void debug(String methodName, String message, Throwable throwable) {
    logger_.logp(LEVEL_DEBUG, className_, methodName, message, throwable);
  }

  /**
   * The message is built only when FINE is loggable, by joining each parameter's toString with no
   * separator, so parameters "n=", 3 and "!" give "n=3!"; a null parameter throws
   * NullPointerException.
   */
  public final void debug(String methodName, Object... parms) {
    if (logger_.isLoggable(LEVEL_DEBUG)) {
      StringBuffer buf = new StringBuffer();
      for (Object parm : parms) {
        buf.append(parm.toString());
      }
      String msg = buf.toString();
      logger_.logp(LEVEL_DEBUG, className_, methodName, msg);
    }
  }

  public final void finest(String methodName, String message) {
    logger_.logp(LEVEL_FINEST, className_, methodName, message);
  }

  public final void finest(String methodName, String message, Object parm) {
    logger_.logp(LEVEL_FINEST, className_, methodName, message, parm);
  }

  public final void finest(String methodName, String message, Object[] parms) {
    logger_.logp(LEVEL_FINEST, className_, methodName, message, parms);
  }

  public final void finest(String methodName, String message, Throwable throwable) {
    logger_.logp(LEVEL_FINEST, className_, methodName, message, throwable);
  }

  /**
   * Works like the varargs debug, but at FINEST.
   */
  public final void finest(String methodName, Object... parms) {
    if (logger_.isLoggable(LEVEL_FINEST)) {
      StringBuffer buf = new StringBuffer();
      for (Object parm : parms) {
        buf.append(parm.toString());
      }
      String msg = buf.toString();
      logger_.logp(LEVEL_FINEST, className_, methodName, msg);
    }
  }

  /**
   * Prints to standard error rather than through the logger, and only when FINE is loggable.
   */
  public final void debugStackTrace(Exception e) {
    if (logger_.isLoggable(LEVEL_DEBUG)) {
      e.printStackTrace();
    }
  }

  public final boolean isDebugLevel() {
    return logger_.isLoggable(LEVEL_DEBUG);
  }

  public final boolean isFinestLevel() {
    return logger_.isLoggable(LEVEL_FINEST);
  }

  public final boolean isInfoLevel() {
    return logger_.isLoggable(LEVEL_INFO);
  }

  public final boolean isWarningLevel() {
    return logger_.isLoggable(LEVEL_WARNING);
  }

  public final boolean isErrorLevel() {
    return logger_.isLoggable(LEVEL_ERROR);
  }

  /**
   * LEVEL_ENTRY and LEVEL_EXIT are both FINER, so isEntryLevel and isExitLevel always agree.
   */
  public final boolean isEntryLevel() {
    return logger_.isLoggable(LEVEL_ENTRY);
  }

  public final boolean isExitLevel() {
    return logger_.isLoggable(LEVEL_EXIT);
  }

  /**
   * Maps this class's level names to java.util.logging levels; changing one moves every method of
   * that family and its matching is-level check.
   */
  public final static Level LEVEL_ENTRY = Level.FINER;
  public final static Level LEVEL_EXIT = Level.FINER;
  public final static Level LEVEL_WARNING = Level.WARNING;
  public final static Level LEVEL_ERROR = Level.SEVERE;
  public final static Level LEVEL_DEBUG = Level.FINE;
  public final static Level LEVEL_FINEST = Level.FINEST;
  public final static Level LEVEL_INFO = Level.INFO;
  public final static Level LEVEL_CONFIG = Level.CONFIG;

}
