package app.fileloader;

import com.bumptech.glide.load.Options;

import java.io.File;

import loading.SourceDecoder;
import resource.ResourceHandle;

/**
 * Claims every File and wraps it as-is; width, height and options are never read.
 */
public class FileModelLoader implements SourceDecoder<File, File> {

    @Override
    public boolean canDecode(File file, Options options) {
        return true;
    }

    @Override
    public ResourceHandle<File> decode(File file, int width, int height, Options options) {
        return new FileResource(file);
    }
}
