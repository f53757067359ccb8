/*
 * Acts as a Glide decoder that passes a File straight through. It accepts every file and wraps it
 * in a FileResource, ignoring the requested width, height and options.
 */
package app.fileloader;

import com.bumptech.glide.load.Options;

import java.io.File;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

public class FileModelLoader implements ResourceDecoder<File, File> {

    @Override
    public boolean handles(File file, Options options) {
        return true;
    }

    @Override
    public Resource<File> decode(File file, int width, int height, Options options) {
        return new FileResource(file);
    }
}
