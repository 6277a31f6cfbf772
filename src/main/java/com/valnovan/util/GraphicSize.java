/*
 * Holds a width and height pair and computes the size at which a bitmap of a given aspect ratio is
 * scaled into a canvas. getScaledSize fits the bitmap inside the canvas. getScaledSizeFill covers
 * the canvas and lets one side overflow.
 */
package com.valnovan.util;

public class GraphicSize {

    private float width;
    private float height;

    public GraphicSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Width over height, so by float rules a zero height gives infinity or NaN.
     */
    public static float getAspect(float w, float h) {
        float aspect = w / h;
        return  aspect;
    }

    public static GraphicSize getScaledSize(float canvasW,  float canvasH, float bitmapAspect) {

        float canvasAspect = getAspect(canvasW, canvasH);

        // Example: a 200x100 canvas (aspect 2) with bitmap aspect 1 gives 100x100, limited by the
        // height.
        if (canvasAspect >= bitmapAspect) {

            return new GraphicSize(bitmapAspect * canvasH, canvasH);

        }
        else {

            return new GraphicSize(canvasW, canvasW / bitmapAspect);
        }
    }

    public static GraphicSize getScaledSizeFill(float canvasW,  float canvasH, float bitmapAspect)
    {
        float canvasAspect = getAspect(canvasW, canvasH);

        // The test is the reverse of getScaledSize. With a 200x100 canvas and bitmap aspect 1,
        // this branch is skipped and the result is 200x200, filling the width.
        if (canvasAspect < bitmapAspect) {
            return new GraphicSize(bitmapAspect * canvasH, canvasH);
        }
        else {
            return new GraphicSize(canvasW, canvasW / bitmapAspect);

        }
    }
}
