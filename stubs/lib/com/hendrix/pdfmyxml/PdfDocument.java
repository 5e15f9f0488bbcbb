package com.hendrix.pdfmyxml;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the pdfmyxml library's PdfDocument (com.hendrix.pdfmyxml), with the members this app
 * calls. It writes each added bitmap, scaled to fit, onto an A4 page of a PDF file made with
 * android.graphics.pdf.PdfDocument, and reports the file to the listener. The file name is given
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
        android.graphics.pdf.PdfDocument document = new android.graphics.pdf.PdfDocument();
        File file;
        try {
            if (saveDirectory == null) {
                throw new IOException("No directory to save the PDF in");
            }
            for (int i = 0; i < pages.size(); i++) {
                Bitmap bitmap = pages.get(i);
                android.graphics.pdf.PdfDocument.Page page = document.startPage(
                        new android.graphics.pdf.PdfDocument.PageInfo.Builder(width, height, i + 1).create());
                Canvas canvas = page.getCanvas();
                float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
                Matrix matrix = new Matrix();
                matrix.setScale(scale, scale);
                canvas.drawBitmap(bitmap, matrix, null);
                document.finishPage(page);
            }
            saveDirectory.mkdirs();
            file = new File(saveDirectory, fileName + ".pdf");
            try (FileOutputStream out = new FileOutputStream(file)) {
                document.writeTo(out);
            }
        } catch (IOException | RuntimeException e) {
            if (listener != null) {
                listener.onError(e);
            }
            return;
        } finally {
            document.close();
        }
        if (listener != null) {
            listener.onComplete(file);
        }
    }
}
