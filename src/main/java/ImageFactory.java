import javax.microedition.lcdui.Image;

/**
 * Makes an image from the bytes of an image file (from the server or a record store).
 */
public final class ImageFactory {
    // The image, or null when there are no bytes or they are not an image.
    public static Image fromBytes(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        try {
            return Image.createImage(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }
}
