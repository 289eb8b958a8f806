// Stand-in for play-services-maps' TileProvider: supplies the tile image for a tile coordinate.
package com.google.android.gms.maps.model;

public interface TileProvider {
    Tile getTile(int x, int y, int zoom);
}
