/*
 * Serves the app's bundled asset files to other apps through content URIs, where the URI path
 * minus its leading slash is the asset name. onCreate must run first because it sets the
 * AssetManager that every read method uses. openAssetFile and openTypedAssetFile hand back a
 * descriptor from AssetManager.openFd, and query reports one metadata row for the asset. The
 * insert, update and delete methods change nothing.
 */
package com.mivorio.dev740578.app813692;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate; openAssetFile, openTypedAssetFile and query all read through it.
     */
    private AssetManager assetManager;

    /**
     * Formats the URI into the unable_to_open_file string resource, for use as the
     * FileNotFoundException message.
     */
    private static String errorMessageFor(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Every URI is reported as JPEG, whatever the asset's real format.
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        // Plain file descriptors are not offered; readers get an asset descriptor from
        // openAssetFile instead.
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode)
            throws FileNotFoundException {
        // Drops the leading slash: a URI path "/a/b.jpg" becomes "a/b.jpg", the asset-relative
        // name openFd expects.
        final String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                return assetManager.openFd(filePath);
            } catch (IOException e) {
                // The override may only throw FileNotFoundException, so the IOException is
                // converted here.
                throw new FileNotFoundException(errorMessageFor(uri));
            }
        } else {
            throw new FileNotFoundException(errorMessageFor(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter,
            Bundle opts) throws FileNotFoundException {
        final String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                // Opens the same asset as openAssetFile; mimeTypeFilter and opts are not
                // consulted.
                return assetManager.openFd(filePath);
            } catch (IOException e) {
                throw new FileNotFoundException(errorMessageFor(uri));
            }
        } else {
            throw new FileNotFoundException(errorMessageFor(uri));
        }
    }
    
    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Zero means the size is unknown, and it stays zero if the asset cannot be opened.
        long fileSize = 0;
        final String filePath = uri.getPath().substring(1);
        if (filePath != null) {
            try {
                // The descriptor is opened only to read its length and is closed straight away.
                AssetFileDescriptor afd = assetManager.openFd(filePath);
                if (afd != null) {
                    fileSize = afd.getLength();
                    try {
                        afd.close();
                    } catch (IOException x) {
                        // ignore
                    }
                }
            } catch (IOException x) {
                // ignore
            }
        }
        // The SIZE column appears only when a nonzero size was found, so a missing asset yields
        // the three columns name, MIME type and data.
        final String[] columnNames = fileSize != 0 ? 
                new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}
                : new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columnNames);
        // Row values follow the column order; DISPLAY_NAME and DATA both take the last path
        // segment, for example "b.jpg".
        cursor.addRow(fileSize != 0 ? 
                new Object[] {uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()}
                : new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        return 0;
    }
}
