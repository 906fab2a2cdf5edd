/* Stand-in for TakePhoto (org.devio.takephoto.model.TResult): what a pick gives back. */
package org.devio.takephoto.model;

public class TResult {
    private final TImage image;

    public TResult(TImage image) {
        this.image = image;
    }

    public TImage getImage() {
        return image;
    }
}
