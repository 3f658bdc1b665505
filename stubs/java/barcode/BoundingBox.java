/*
 * Stands in for ZXing's PDF417 BoundingBox, which ZXing keeps package-level: the four corners of a symbol's codeword area
 * and the limits they span. A missing side is taken from the image edge at the other side's rows;
 * with both sides missing there is no symbol.
 */
package barcode;

public final class BoundingBox {

	public final ScanImage image;
	public final ResultPoint leftTop;
	public final ResultPoint leftBottom;
	public final ResultPoint rightTop;
	public final ResultPoint rightBottom;
	public final int minX;
	public final int maxX;
	public final int minY;
	public final int maxY;

	public BoundingBox(ScanImage image, ResultPoint leftTop, ResultPoint leftBottom, ResultPoint rightTop, ResultPoint rightBottom)
			throws NotFoundException {
		boolean noLeft = leftTop == null || leftBottom == null;
		boolean noRight = rightTop == null || rightBottom == null;
		if (noLeft && noRight)
			throw NotFoundException.getInstance();
		if (noLeft) {
			leftTop = new ResultPoint(0, rightTop.y);
			leftBottom = new ResultPoint(0, rightBottom.y);
		} else if (noRight) {
			rightTop = new ResultPoint(image.width - 1, leftTop.y);
			rightBottom = new ResultPoint(image.width - 1, leftBottom.y);
		}
		this.image = image;
		this.leftTop = leftTop;
		this.leftBottom = leftBottom;
		this.rightTop = rightTop;
		this.rightBottom = rightBottom;
		minX = (int) Math.min(leftTop.x, leftBottom.x);
		maxX = (int) Math.max(rightTop.x, rightBottom.x);
		minY = (int) Math.min(leftTop.y, rightTop.y);
		maxY = (int) Math.max(leftBottom.y, rightBottom.y);
	}
}
