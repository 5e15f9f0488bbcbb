package com.hendrix.pdfmyxml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.Deflater;

/**
 * Stand-in for the pdfmyxml library's PdfDocument (com.hendrix.pdfmyxml), with the members this app
 * calls. It writes a plain PDF file itself, each added bitmap's pixels as an image scaled to fit
 * onto an A4 page of its own, and reports the file to the listener. The file name is given
 * without extension; ".pdf" is added. The file is written at once on the calling thread, so no
 * progress dialog is shown (the progress texts and the render size are accepted and not used).
 */
public class PdfDocument {
    public enum A4_MODE { PORTRAIT, LANDSCAPE }

    public interface Callback {
        void onComplete(File file);

        void onError(Exception e);
    }

    /** A4 in PostScript points. */
    private static final int A4_SHORT = 595;
    private static final int A4_LONG = 842;

    private final List<Bitmap> pages = new ArrayList<>();
    private A4_MODE orientation = A4_MODE.PORTRAIT;
    private File saveDirectory;
    private String fileName;
    private Callback listener;

    public PdfDocument(Context context) {
    }

    public void addPage(Bitmap page) {
        pages.add(page);
    }

    public void setRenderWidth(int renderWidth) {
    }

    public void setRenderHeight(int renderHeight) {
    }

    public void setOrientation(A4_MODE orientation) {
        this.orientation = orientation;
    }

    public void setProgressTitle(int titleId) {
    }

    public void setProgressMessage(int messageId) {
    }

    public void setSaveDirectory(File saveDirectory) {
        this.saveDirectory = saveDirectory;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setInflateOnMainThread(boolean inflateOnMainThread) {
    }

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void createPdf(Context context) {
        int width = orientation == A4_MODE.PORTRAIT ? A4_SHORT : A4_LONG;
        int height = orientation == A4_MODE.PORTRAIT ? A4_LONG : A4_SHORT;
        File file;
        try {
            if (saveDirectory == null) {
                throw new IOException("No directory to save the PDF in");
            }
            saveDirectory.mkdirs();
            file = new File(saveDirectory, fileName + ".pdf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                writePdf(out, width, height);
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(file);
        }
    }

    /**
     * A plain PDF: object 1 is the catalog, 2 the page tree, and each bitmap i has a page (3 + 3i),
     * its content stream (4 + 3i) and its pixels as a Flate-compressed RGB image (5 + 3i), drawn
     * at the top left of the page, scaled to fit.
     */
    private void writePdf(OutputStream target, int width, int height) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        ascii(out, "%PDF-1.4\n");
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) {
            kids.append(3 + 3 * i).append(" 0 R ");
        }
        object(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        object(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (int i = 0; i < pages.size(); i++) {
            Bitmap bitmap = pages.get(i);
            int page = 3 + 3 * i;
            float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            object(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "]"
                    + " /Resources << /XObject << /Im0 " + (page + 2) + " 0 R >> >> /Contents " + (page + 1) + " 0 R >>");
            stream(out, offsets, "", String.format(Locale.US, "q %.3f 0 0 %.3f 0 %.3f cm /Im0 Do Q", w, h, height - h)
                    .getBytes(StandardCharsets.US_ASCII));
            stream(out, offsets, "/Type /XObject /Subtype /Image /Width " + bitmap.getWidth() + " /Height " + bitmap.getHeight()
                    + " /ColorSpace /DeviceRGB /BitsPerComponent 8 /Filter /FlateDecode ", deflate(rgb(bitmap)));
        }
        int xref = out.size();
        ascii(out, "xref\n0 " + (offsets.size() + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            ascii(out, String.format(Locale.US, "%010d 00000 n \n", offset));
        }
        ascii(out, "trailer\n<< /Size " + (offsets.size() + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        out.writeTo(target);
    }

    private static void object(ByteArrayOutputStream out, List<Integer> offsets, String body) throws IOException {
        offsets.add(out.size());
        ascii(out, offsets.size() + " 0 obj\n" + body + "\nendobj\n");
    }

    private static void stream(ByteArrayOutputStream out, List<Integer> offsets, String dictionary, byte[] data) throws IOException {
        offsets.add(out.size());
        ascii(out, offsets.size() + " 0 obj\n<< " + dictionary + "/Length " + data.length + " >>\nstream\n");
        out.write(data);
        ascii(out, "\nendstream\nendobj\n");
    }

    private static void ascii(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** Row by row, three bytes a pixel; transparent parts show the white of the page. */
    private static byte[] rgb(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        byte[] bytes = new byte[pixels.length * 3];
        for (int i = 0; i < pixels.length; i++) {
            int alpha = Color.alpha(pixels[i]);
            bytes[3 * i] = overWhite(Color.red(pixels[i]), alpha);
            bytes[3 * i + 1] = overWhite(Color.green(pixels[i]), alpha);
            bytes[3 * i + 2] = overWhite(Color.blue(pixels[i]), alpha);
        }
        return bytes;
    }

    private static byte overWhite(int channel, int alpha) {
        return (byte) ((channel * alpha + 255 * (255 - alpha)) / 255);
    }

    private static byte[] deflate(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return out.toByteArray();
    }
}
