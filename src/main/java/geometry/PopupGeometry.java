package geometry;

/**
 * The size of the popup's overflow panel: its width, the padding above and below its rows and
 * the fewest rows it shows.
 */
public final class PopupGeometry
{
    public final int width;

    public final int verticalPadding;

    public final int minRows;

    public PopupGeometry(int width, int verticalPadding, int minRows)
    {
        this.width = width;
        this.verticalPadding = verticalPadding;
        this.minRows = minRows;
    }

    public int getWidth()
    {
        return width;
    }

    /** The panel's height for count rows of rowHeight, at least minRows. */
    public int getHeight(int count, int rowHeight)
    {
        return Math.max(minRows, count) * rowHeight + 2 * verticalPadding;
    }
}
