// Stand-in for play-services-maps' TileOverlay: a layer of tiles over a stand-in GoogleMap, kept in
// memory; getTile (an addition) asks its provider for one tile, as the map would when drawing.
package com.google.android.gms.maps.model;

import java.util.List;

public final class TileOverlay {
    private final List<TileOverlay> mapTileOverlays;
    private final TileProvider tileProvider;
    private final float zIndex;

    /** Made by GoogleMap.addTileOverlay; a tile provider is required. */
    public TileOverlay(TileOverlayOptions options, List<TileOverlay> mapTileOverlays) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlayOptions has no tile provider");
        }
        this.tileProvider = options.getTileProvider();
        this.zIndex = options.getZIndex();
        this.mapTileOverlays = mapTileOverlays;
        mapTileOverlays.add(this);
    }

    public void remove() {
        mapTileOverlays.remove(this);
    }

    public float getZIndex() {
        return zIndex;
    }

    public Tile getTile(int x, int y, int zoom) {
        return tileProvider.getTile(x, y, zoom);
    }
}
