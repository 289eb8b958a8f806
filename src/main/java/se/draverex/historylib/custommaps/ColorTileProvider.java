/*
 * Supplies map tiles that are all one solid color. Each getTile call, whatever its coordinates and
 * zoom, draws a new 256 by 256 bitmap filled with the color and returns it PNG-encoded.
 */
package se.draverex.historylib.custommaps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

public class ColorTileProvider implements TileProvider {
    private static final int TILE_WIDTH = 256;
    private static final int TILE_HEIGHT = 256;
    private final String TAG = this.getClass().getSimpleName();
    private int mColor;

    public ColorTileProvider(int color) {
        this.mColor = color;
    }

    /**
     * drawARGB uses opacity 255, so any alpha in mColor is dropped. PNG is lossless, so the
     * quality argument 100 does not change the output.
     */
    private byte[] getImage() {
        final Bitmap b=Bitmap.createBitmap(TILE_WIDTH, TILE_HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas=new Canvas(b);
        canvas.drawARGB(255, Color.red(mColor),Color.green(mColor),Color.blue(mColor));

        ByteArrayOutputStream stream=new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        return new Tile(TILE_WIDTH, TILE_HEIGHT, getImage());
    }
}
