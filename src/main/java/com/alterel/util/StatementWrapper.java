/*
 * Wraps an IDbStatement and turns most of its failures into logged errors and status codes. reset,
 * closeCursor and step return -1 when no statement is held and -2 when the underlying call throws;
 * getString returns null on failure, and getInt returns 0 for every exception except
 * NullPointerException. The bind and execute methods throw NullPointerException only when the
 * wrapper holds no statement, and merely log exceptions raised by the statement itself, so the
 * caller is not told that a bind or execute failed. close releases the statement and clears the
 * field, after which every method behaves as if none had been given.
 */
package com.alterel.util;

/**
 * SQLiteStatement 的包装类.
 */
public class StatementWrapper {
    /**
     * statement done.
     * 
     * @see #step()
     */
    public static final int RESULT_DONE = 0;

    /**
     * meet result set.
     * 
     * @see #step()
     */
    public static final int RESULT_ROW = 1;

    /**
     * 
     * @return -1 if there is no statement; -2 on error
     */
    public int reset() {
        if (null == statement) {
            return -1;
        } else {
            int returnValue = -1;
            try {
                // The statement's own return value is passed through; any exception is logged and
                // turned into -2.
                returnValue = statement.reset();
            } catch (Exception ex) {
                ErrorLog.log(ex);
                returnValue = -2;
            }
            return returnValue;
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @return NULL if error
     */
    public String getString(int nIndex) {
        if(null == statement) {
            return null;
        } else {
            String strReturnValue = null;
            try {
                // A failure is logged and null returned, so the caller cannot tell it apart from a
                // null value returned by the statement.
                strReturnValue = statement.getString(nIndex);
            } catch(Exception ex) {
                ErrorLog.log(ex);
            }
            return strReturnValue;
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @return 0 if error
     */
    public int getInt(int nIndex) {
        // A missing statement throws here instead of returning a default, unlike getString.
        if (null == statement) {
            throw new NullPointerException("kcm null stmt.");
        } else {
            int nReturnValue = 0;
            try {
                nReturnValue = statement.getInt(nIndex);
            } catch (NullPointerException nlex) {
                throw nlex;
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
            return nReturnValue;
        }
    }

    /**
     * 
     * @return -1 if there is no statement; -2 on error
     */
    public int closeCursor() {
        if (null == statement) {
            return -1;
        } else {
            int returnValue = -1;
            try {
                // Uses the same -1 and -2 codes as reset.
                returnValue = statement.closeCursor();
            } catch (Exception ex) {
                ErrorLog.log(ex);
                returnValue = -2;
            }
            return returnValue;
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @param nValue
     * @see {@link #getInt(int)}
     */
    public void bindLong(int nIndex, long nValue) {
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                statement.bindLong(nIndex, nValue);
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @param dValue
     * @see {@link #getInt(int)}
     */
    public void bindDouble(int nIndex, double dValue) {
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                statement.bindDouble(nIndex, dValue);
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }
    
    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @param strValue
     * @see {@link #getString(int)}
     */
    public void bindString(int nIndex, String strValue) {
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                statement.bindString(nIndex, strValue);
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     * @param baValue
     * @see {@link #getInt(int)}
     */
    public void bindBlob(int nIndex, byte[] baValue){
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                statement.bindBlob(nIndex, baValue);
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (IllegalArgumentException iaex) {
                ErrorLog.log(iaex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }

    /**
     * 
     * @param nIndex
     *            (first is 0)
     */
    public void bindNull(int nIndex) {
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                statement.bindNull(nIndex);
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }
    
    public void execute() {
        if (null == statement) {
            throw new NullPointerException();
        } else {
            try {
                // A failed execute is only logged and the caller continues as if it succeeded.
                statement.execute();
            } catch (NullPointerException nlex) {
                ErrorLog.log(nlex);
            } catch (CMFailedException fex) {
                ErrorLog.log(fex);
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
        }
    }
    
    /**
     * should be called before {@link #getInt(int)}, {@link #getString(int)}
     * ...
     * 
     * @return {@link #RESULT_ROW} if data is ready for reading from the current
     *         row; {@link #RESULT_DONE} if the query cursor has exhausted;
     *         -1 if there is no statement; -2 on error
     */
    public int step() {
        if (null == statement) {
            return -1;
        } else {
            int nReturn = -1;
            try {
                // RESULT_ROW or RESULT_DONE come straight from the statement; an exception becomes
                // -2 after logging.
                nReturn = statement.step();
            } catch (Exception ex) {
                ErrorLog.log(ex);
                nReturn = -2;
            }
            return nReturn;
        }
    }
    
    public void close() {
        if (null == statement) {
            return;
        } else {
            try {
                statement.close();
            } catch (Exception ex) {
                ErrorLog.log(ex);
            }
            // The field is cleared even when close throws, so a second close returns at once and
            // other calls see no statement.
            statement = null;
        }
    }

    public StatementWrapper(IDbStatement statement) {
        this.statement = statement;
    }

    public IDbStatement statement = null;

}
