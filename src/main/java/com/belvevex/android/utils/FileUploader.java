/*
 * Builds a multipart/form-data body by streaming it straight into an HttpURLConnection. The
 * constructor opens the output stream, each addFormField or addFilePart writes one part marked by
 * the boundary, and finish writes the closing boundary and reads the reply. Text passes through
 * the PrintWriter in the given charset, while file bytes go straight to the underlying stream, so
 * the writer is flushed before raw bytes follow to keep the two in order. finish must come last;
 * the instance cannot be used after it.
 */
package com.belvevex.android.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/**
 * Sends form fields and files to a URL as one multipart/form-data POST and returns the reply
 * lines. The connection opens when the uploader is made; finish() sends the request.
 */
public class FileUploader {

    /**
     * Multipart syntax needs CRLF, not a bare newline, between the boundary lines, the headers and
     * the content.
     */
    private static final String LINE_FEED = "\r\n";

    /**
     * The server finds the parts by this delimiter, which it reads from the Content-Type header.
     */
    private final String boundary;
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    public FileUploader(String requestURL, String charset) throws IOException {
        this.charset = charset;
        // The delimiter is the current millisecond count between "===" markers.
        boundary = "===" + System.currentTimeMillis() + "===";
        URL url = new URL(requestURL);
        httpConn = (HttpURLConnection) url.openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setDoInput(true);
        httpConn.setRequestMethod("POST");
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream connects, so the request method and headers above must be set before it.
        outputStream = httpConn.getOutputStream();
        // Auto-flush only works on println, and this code uses append, so each part flushes
        // explicitly.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        // The blank line ends the part's headers; the value follows.
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile, String fileName) throws IOException {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(URLConnection.guessContentTypeFromName(fileName)).append(LINE_FEED);
        writer.append("Content-Transfer-Encoding: binary").append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushed so that the buffered header text reaches the stream before the raw file bytes
        // written below.
        writer.flush();

        // The file is closed even if copying fails, and the IOException goes on to the caller.
        try (InputStream inputStream = new FileInputStream(uploadFile)) {
            byte[] buffer = new byte[4096];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
            outputStream.flush();
        }
        // The CRLF after the file bytes ends the part before the next delimiter.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /**
     * Ends the request and returns the reply lines; a status other than 200 throws.
     */
    public List<String> finish() throws IOException {
        List<String> response = new ArrayList<>();
        writer.append(LINE_FEED).flush();
        // The trailing "--" after the boundary marks the end of the body.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        // Closing the writer closes the output stream, which completes the request body.
        writer.close();

        int status = httpConn.getResponseCode();
        // Only 200 counts as success; any other code, 201 included, throws after disconnecting.
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned non-OK status: " + status);
        }
        // The reply is decoded in the request's charset, whatever the response declares.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset))) {
            String line;
            while ((line = reader.readLine()) != null) {
                response.add(line);
            }
        } finally {
            // Disconnects even when reading the reply fails.
            httpConn.disconnect();
        }
        return response;
    }
}
