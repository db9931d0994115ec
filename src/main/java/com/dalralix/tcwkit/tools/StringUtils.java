/*
 * String helpers: dotted version comparison, splitting a slash path into directory and file name,
 * and numeric ids built from a random number and the current minute and second.
 */
package com.dalralix.tcwkit.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class StringUtils
{
    /**
     * Results of compareVersion(): REMOTE_BIG means the remote version is the larger one.
     */
    public static int REMOTE_BIG = -1;
    public static int CURRENT_BIG = 1;
    public static int EQUAL = 0;

    /**
     * 比较2个版本的大小
     *
     * @param currentVersion 当前版本
     * @param remoteVersion  要比较的所大版本
     * @param level          大于0时要求两个版本前 level+1 个字符相同，否则视为相等
     * @return 比较结果 0(相等) -1(目标版本比当前版本大) 1(目标版本比当前版本小)
     */
    public static int compareVersion(String currentVersion, String remoteVersion, int level) {
        // A null or empty remote version counts as equal to any current version.
        if (null == remoteVersion || "".equals(remoteVersion))
            return EQUAL;
        if (currentVersion.equals(remoteVersion))
            return EQUAL;
        String[] verStrsCurrent = currentVersion.split("\\.");
        String[] verStrsRemote = remoteVersion.split("\\.");
        int lenCurrent = verStrsCurrent.length;
        int lenRemote = verStrsRemote.length;

        // level counts characters, not segments: with level 2, "1.2.5" and "1.3.0" differ in their
        // first three characters "1.2" and "1.3", giving EQUAL; with level 1 their prefixes "1."
        // match and the rest, "2.5" against "3.0", is compared, giving REMOTE_BIG.
        if(level>0){
            if((lenCurrent<(level+1))||(lenRemote<(level+1))||(!currentVersion.substring(0,level+1).equals(remoteVersion.substring(0,level+1)))){
                return EQUAL;
            }else if (currentVersion.substring(0,level+1).equals(remoteVersion.substring(0,level+1))){
                return compareVersion(currentVersion.substring(level+1),remoteVersion.substring(level+1),0);
            }
        }

        // Segments are compared as integers, so 1.10 beats 1.9; a differing segment that is not a
        // number makes the whole result EQUAL.
        int len = lenCurrent > lenRemote ? lenRemote : lenCurrent;
        for (int i = 0; i < len; i++) {
            if (verStrsCurrent[i].equals(verStrsRemote[i]))
                continue;
            else {
                try {
                    if (Integer.parseInt(verStrsCurrent[i]) > Integer.parseInt(verStrsRemote[i]))
                        return CURRENT_BIG;
                    else
                        return REMOTE_BIG;
                } catch (Exception e) {
                    return EQUAL;
                }
            }
        }
        // With all shared segments equal, the longer version wins: 1.2.1 against 1.2 gives
        // CURRENT_BIG.
        if (lenCurrent != lenRemote) {
            if (lenCurrent > lenRemote) {
                return CURRENT_BIG;
            } else {
                return REMOTE_BIG;
            }
        }
        return EQUAL;
    }


    /**
     * 去除文件的文件名,返回文件路径
     */
    public static String getPathDir(String path)
    {
        // Keeps everything up to and including the last slash: a/b/c.txt gives a/b/, and a name
        // with no slash gives an empty string. Null and empty input come back unchanged.
        if (path != null && path.length() > 0)
        {
            int lastSlash = path.lastIndexOf("/");
            path = path.substring(0, lastSlash + 1);

        }
        return path;
    }

    /**
     * 去除路径返回文件名
     */

    public static String getPathFileName(String path)
    {
        // Keeps what follows the last slash: a/b/c.txt gives c.txt, and with no slash the whole
        // string is returned.
        if (path != null && path.length() > 0)
        {
            int lastSlash = path.lastIndexOf("/");

            path = path.substring(lastSlash + 1);

        }

        return path;
    }



    /**
     * Five random digits followed by the minute and second, so 12345 at 07:42 past the hour gives
     * 123450742; the result is cut to at most nine characters.
     */
    public static String createRandomId() {
        int intUUID = randomInt(10000, 99999);
        String fileName = (new SimpleDateFormat("mmss",
                Locale.getDefault())).format(new Date());
        fileName = intUUID + fileName;
        try {
            if (fileName.length() > 9) {
                fileName = fileName.substring(0, 9);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return fileName;
    }

    /**
     * 产生随机数
     *
     * @param start 下限
     * @param end   上限
     * @return 随机数
     */
    public static int randomInt(int start, int end) {
        // Both bounds are inclusive: 10000 to 99999 passes 90000 to nextInt. end must not be below
        // start, as nextInt rejects a bound that is not positive.
        Random random = new Random();
        return start + random.nextInt(end - start + 1);
    }

}
