package com.dalraren.tfp.common.utils;

import com.dalraren.tfp.TripDataProtobuf;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Trip files (TripData protobufs) under a root folder of the app's storage. Every trip file name
 * gets the ".pb" extension when it lacks it.
 */
public class AndroidTripDataProtobufStorageSystem implements StorageSystem<TripDataProtobuf.TripData> {

    private static final String EXTENSION = ".pb";

    private final File root;

    public AndroidTripDataProtobufStorageSystem(final File root) {
        this.root = root;
    }

    private File file(final String name) {
        return new File(root, name.endsWith(EXTENSION) ? name : name + EXTENSION);
    }

    /**
     * @throws IOException when the file is missing or not a TripData
     */
    @Override
    public TripDataProtobuf.TripData read(final String name) throws IOException {
        final File file = file(name);
        if (!file.isFile()) {
            throw new FileNotFoundException("No trip file " + file);
        }
        try (InputStream in = new FileInputStream(file)) {
            return TripDataProtobuf.TripData.parseFrom(in);
        }
    }

    /**
     * Writes through a temporary file, so a crash never leaves a half-written trip.
     */
    @Override
    public void write(final TripDataProtobuf.TripData data, final String name) throws IOException {
        final File file = file(name);
        file.getParentFile().mkdirs();
        final File temporary = new File(file.getPath() + ".tmp");
        try (OutputStream out = new FileOutputStream(temporary)) {
            data.writeTo(out);
        }
        if (!temporary.renameTo(file)) {
            temporary.delete();
            throw new IOException("Could not write " + file);
        }
    }

    /**
     * Also deletes a temporary file left by a write that never finished, which goes by its own name.
     */
    public boolean delete(final String name) {
        return file(name).delete() || new File(root, name).delete();
    }

    public boolean rename(final String from, final String to) {
        final File target = file(to);
        target.getParentFile().mkdirs();
        return file(from).renameTo(target);
    }

    /**
     * The names of the files in folder, sorted; empty when the folder does not exist.
     */
    public SortedSet<String> getNamesInFolder(final String folder) {
        final SortedSet<String> names = new TreeSet<>();
        final File[] files = new File(root, folder).listFiles(File::isFile);
        if (files != null) {
            for (File file : files) {
                names.add(file.getName());
            }
        }
        return names;
    }

    /**
     * Deletes the oldest files of folder until the rest take at most maxSizeBytes.
     */
    public void pruneDirectory(final String folder, final long maxSizeBytes) {
        final File[] files = new File(root, folder).listFiles(File::isFile);
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).thenComparing(File::getName));
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        for (int i = 0; i < files.length && total > maxSizeBytes; i++) {
            final long length = files[i].length();
            if (files[i].delete()) {
                total -= length;
            }
        }
    }
}
