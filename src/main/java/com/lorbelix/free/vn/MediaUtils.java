/*
 * Filters a folder's files by lowercased extension into a list the caller owns. It appends without
 * clearing, so one list can gather several folders.
 */
package com.lorbelix.free.vn;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class MediaUtils {

    /**
     * Adds the absolute paths of dir's status files to out: the .mp4 files when videos is true,
     * else the .jpg, .jpeg, .png and .gif files. A missing folder adds nothing.
     */
    public static void loadStatuses(File dir, List<String> out, boolean videos) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Lowercasing with Locale.ROOT makes the match ignore case in every locale, so "A.JPG"
            // counts as an image.
            String name = file.getName().toLowerCase(Locale.ROOT);
            boolean wanted = videos ? name.endsWith(".mp4")
                    : name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif");
            if (wanted) {
                out.add(file.getAbsolutePath());
            }
        }
    }
}
