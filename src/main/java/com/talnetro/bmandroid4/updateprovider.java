package com.talnetro.bmandroid4;

/**
 * Lets the installer read a downloaded update package from the app's own files folder: blufservice
 * hands it content://AUTHORITY/<file name> with a read grant, and only a name in that folder is
 * served.
 */
public class updateprovider extends android.content.ContentProvider {
public static final String AUTHORITY = "com.talnetro.bmandroid4.update";
@Override
public boolean onCreate() {
return true;
}
@Override
public android.os.ParcelFileDescriptor openFile(android.net.Uri _uri, String _mode) throws java.io.FileNotFoundException {
// Any directories in the URI path are dropped, so only a file directly in the files folder is
// opened. The mode is ignored and the descriptor is always read-only.
return android.os.ParcelFileDescriptor.open(new java.io.File(getContext().getFilesDir(), new java.io.File(_uri.getPath()).getName()), android.os.ParcelFileDescriptor.MODE_READ_ONLY);
}
@Override
public String getType(android.net.Uri _uri) {
// Every URI is typed as an Android package, whatever its name.
return "application/vnd.android.package-archive";
}
@Override
public android.database.Cursor query(android.net.Uri _uri, String[] _projection, String _selection, String[] _args, String _order) {
// Only openFile serves anything; queries, inserts, deletes and updates change nothing.
return null;
}
@Override
public android.net.Uri insert(android.net.Uri _uri, android.content.ContentValues _values) {
return null;
}
@Override
public int delete(android.net.Uri _uri, String _selection, String[] _args) {
return 0;
}
@Override
public int update(android.net.Uri _uri, android.content.ContentValues _values, String _selection, String[] _args) {
return 0;
}
}
