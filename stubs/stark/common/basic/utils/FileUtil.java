package stark.common.basic.utils;

import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/** Stand-in for the maker's FileUtil, which no registry serves. */
public class FileUtil {

    /** A path that no file has yet, in folder under the app's files root; the folder is made. */
    public static String generateFilePath(String folder, String ext) {
        File dir = new File(PathUtils.getFilesPathExternalFirst() + folder);
        dir.mkdirs();
        long time = System.currentTimeMillis();
        File file = new File(dir, time + ext);
        for (int i = 1; file.exists(); i++) {
            file = new File(dir, time + "_" + i + ext);
        }
        return file.getPath();
    }
}
