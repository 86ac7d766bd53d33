import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameRenderer
{

    public FrameRenderer()
    {
        int values[] = new int[constants[7]];
        values[constants[6]] = constants[8];
        values[constants[9]] = constants[10];
        values[constants[11]] = constants[12];
        values[constants[13]] = constants[14];
        values[constants[15]] = constants[16];
        values[constants[17]] = constants[18];
        values[constants[19]] = constants[20];
    }

    // Draws the left, center and right soft key labels along the bottom bar.
    public static void drawItemSlots(Painter graphics, CommandButton leftKey, CommandButton centerKey, CommandButton rightKey)
    {
        // The large layout uses the secondary font and lowers labels by 3 px. The small layout
        // uses the primary font and lowers them by 1 px (constants[13] is 3, constants[9] is 1).
        BitmapFont font = GameCanvas.pointerEnabled ? BitmapFont.buttonFont : BitmapFont.defaultFont;
        int offset = GameCanvas.pointerEnabled ? constants[13] : constants[9];
        if (!GameCanvas.pointerEnabled)
        {
            // Small-layout labels sit at screenHeight - bottomOffset + 4 + offset: left at x 5,
            // center at centerX, right at screenWidth - 5.
            if (leftKey != null)
                font.drawText(graphics, leftKey.label, constants[17], GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[6]);
            if (centerKey != null)
                font.drawText(graphics, centerKey.label, GameCanvas.halfWidth, GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[11]);
            if (rightKey != null)
            {
                // An icon replaces the right label entirely. It is placed 11 px above the screen
                // bottom, not relative to bottomOffset.
                if (rightKey.icon != null)
                {
                    graphics.drawImage(rightKey.icon, GameCanvas.screenWidth - constants[17], GameCanvas.screenHeight - constants[21], constants[22]);
                    return;
                } else
                {
                    font.drawText(graphics, rightKey.label, GameCanvas.screenWidth - constants[17], GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[9]);
                    return;
                }
            }
        } else
        {
            if (leftKey != null)
            {
                // textHeight holds the label width here. A label of zero width skips the whole
                // key, background included.
                textHeight = font.measure(leftKey.label);
                if (textHeight > 0)
                {
                    // A key with its own positive width and height paints itself and ignores the
                    // shared highlight images.
                    if (leftKey.width > 0 && leftKey.height > 0)
                    {
                        leftKey.paint(graphics);
                    } else
                    {
                        // selectedKey values 0, 1 and 2 select the highlight for the left, center
                        // and right slots.
                        if (Screen.selectedKey == 0)
                            graphics.drawImage(Screen.keyHighlight, constants[9], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                        else
                            graphics.drawImage(Screen.keyBackground, constants[9], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                        // The left background is drawn at x 1 and its label at x 35. The center
                        // slot keeps about the same spacing: background at centerX - 35, label at
                        // centerX.
                        font.drawText(graphics, leftKey.label, constants[23], GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[11]);
                    }
                }
            }
            if (centerKey != null)
            {
                textHeight = font.measure(centerKey.label);
                if (textHeight > 0)
                {
                    if (centerKey.width > 0 && centerKey.height > 0)
                    {
                        centerKey.paint(graphics);
                    } else
                    {
                        if (Screen.selectedKey == constants[9])
                            graphics.drawImage(Screen.keyHighlight, GameCanvas.halfWidth - constants[23], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                        else
                            graphics.drawImage(Screen.keyBackground, GameCanvas.halfWidth - constants[23], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                        font.drawText(graphics, centerKey.label, GameCanvas.halfWidth, GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[11]);
                    }
                }
            }
            if (rightKey != null)
            {
                textHeight = font.measure(rightKey.label);
                if (textHeight > 0)
                {
                    if (rightKey.width > 0 && rightKey.height > 0)
                    {
                        rightKey.paint(graphics);
                        return;
                    }
                    // The right background starts 71 px from the right edge and its label 35 px
                    // from it.
                    if (Screen.selectedKey == constants[11])
                        graphics.drawImage(Screen.keyHighlight, GameCanvas.screenWidth - constants[24], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                    else
                        graphics.drawImage(Screen.keyBackground, GameCanvas.screenWidth - constants[24], GameCanvas.screenHeight - Screen.rowHeight + constants[9], constants[6]);
                    font.drawText(graphics, rightKey.label, GameCanvas.screenWidth - constants[23], GameCanvas.screenHeight - Screen.rowHeight + constants[15] + offset, constants[11]);
                    return;
                }
            }
        }
    }

    public static void drawFrameEdges(Painter graphics)
    {
        // The large layout draws nothing here.
        if (!GameCanvas.pointerEnabled)
        {
            // Fills a band barWidth + 1 tall starting barWidth above the bottom, then draws a 1 px
            // line one row below its top. With barWidth 24 the band covers the last 24 rows (the
            // extra row lies below the screen), and the line is at screenHeight - 23.
            graphics.setColor(constants[6]);
            graphics.fillRect(constants[6], GameCanvas.screenHeight - barWidth, GameCanvas.screenWidth, barWidth + constants[9]);
            graphics.setColor(constants[25]);
            graphics.fillRect(constants[6], GameCanvas.screenHeight - (barWidth - constants[9]), GameCanvas.screenWidth, constants[9]);
        }
    }

    /**
     * Builds the header from 29 x 27 tiles of panelTiles: a left cap, a right cap, a piece 58 px
     * from the right edge, and middle tiles. Highlighted panels use source rows 81, 135 and 108;
     * plain ones use 0, 54 and 27.
     */
    public static void drawTitledPanel(Painter graphics, boolean highlighted, int x, int y, int width, int height, int textX, 
            int textY, String text)
    {
        graphics.setColor(constants[6]);
        if (highlighted)
        {
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[29], constants[27], constants[28], constants[6], (x + width) - constants[27], y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[30], constants[27], constants[28], constants[6], (x + width) - constants[31], y, constants[6]);
            // Middle tiles fill (width - 58) / 29 whole slots starting at x + 29, and the piece at
            // x + width - 58 covers the remainder. For width 150 the tiles land at x+29, x+58 and
            // x+87, the piece at x+92 and the right cap at x+121. Widths below 87 draw no middle
            // tiles.
            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; tile++)
                graphics.drawRegion(Screen.panelTiles, constants[6], constants[30], constants[27], constants[28], constants[6], (x + constants[27]) + tile * constants[27], y, constants[6]);

        } else
        {
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[32], constants[27], constants[28], constants[6], (x + width) - constants[27], y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[28], constants[27], constants[28], constants[6], (x + width) - constants[31], y, constants[6]);
            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; tile++)
                graphics.drawRegion(Screen.panelTiles, constants[6], constants[28], constants[27], constants[28], constants[6], (x + constants[27]) + tile * constants[27], y, constants[6]);

        }
        // Narrows the clip to the panel's inside (x + 3, y + 1, width - 4, height - 4) before
        // drawing the text. The clip is not restored here, so later drawing on the same painter
        // stays inside it unless the caller resets it.
        graphics.clipRect(x + constants[13], y + constants[9], width - constants[15], height - constants[15]);
        // The text position comes from textX and textY, not from x and y.
        BitmapFont.defaultFont.drawText(graphics, text, textX, textY, constants[6]);
    }

    /**
     * Same header as drawTitledPanel, but it takes no height and does not clip the text.
     */
    public static void drawFramedPanel(Painter graphics, boolean highlighted, int x, int y, int width, int textX, int textY, 
            String text)
    {
        graphics.setColor(constants[6]);
        if (highlighted)
        {
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[26], constants[27], constants[28], constants[6], x, y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[29], constants[27], constants[28], constants[6], (x + width) - constants[27], y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[30], constants[27], constants[28], constants[6], (x + width) - constants[31], y, constants[6]);
            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; tile++)
                graphics.drawRegion(Screen.panelTiles, constants[6], constants[30], constants[27], constants[28], constants[6], (x + constants[27]) + tile * constants[27], y, constants[6]);

        } else
        {
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[6], constants[27], constants[28], constants[6], x, y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[32], constants[27], constants[28], constants[6], (x + width) - constants[27], y, constants[6]);
            graphics.drawRegion(Screen.panelTiles, constants[6], constants[28], constants[27], constants[28], constants[6], (x + width) - constants[31], y, constants[6]);
            for (int tile = constants[6]; tile < (width - constants[31]) / constants[27]; tile++)
                graphics.drawRegion(Screen.panelTiles, constants[6], constants[28], constants[27], constants[28], constants[6], (x + constants[27]) + tile * constants[27], y, constants[6]);

        }
        BitmapFont.defaultFont.drawText(graphics, text, textX, textY, constants[6]);
    }

    /**
     * Without an image, the frame is filled and each line is drawn at x + width / 2. The first
     * line is at y + 20 - font height, and each next line one font height lower. For y 100 and a
     * 12 px font, lines land at 108, 120, 132. An empty lines array draws only the frame.
     */
    public final void drawMessageBox(Painter graphics, int x, int y, int width, int height, String lines[], Image image)
    {
        if (image == null)
        {
            drawFilledFrame(x, y, width, height, graphics);
            int lineY = y + constants[33] - BitmapFont.defaultFont.getLineHeight();
            for (int line = constants[6]; line < lines.length; line++)
            {
                BitmapFont.defaultFont.drawText(graphics, lines[line], x + width / constants[11], lineY, constants[11]);
                lineY += BitmapFont.defaultFont.getLineHeight();
            }

            return;
        }
        // With an image, the frame grows upward by the image height and the text moves up by the
        // same amount. The image is drawn at the original box's vertical middle minus 4 px.
        drawFilledFrame(x, y - image.getHeight(), width, height + image.getHeight(), graphics);
        graphics.drawImage(image, x + width / constants[11], y + height / constants[11] - constants[15], constants[34]);
        int lineY = y + constants[33] - BitmapFont.defaultFont.getLineHeight();
        for (int line = constants[6]; line < lines.length; line++)
        {
            BitmapFont.defaultFont.drawText(graphics, lines[line], x + width / constants[11], lineY - image.getHeight(), constants[11]);
            lineY += BitmapFont.defaultFont.getLineHeight();
        }

    }

    /**
     * Fills first, then draws three 1 px rings: inner from (x, y) to (x + width - 1, y + height -
     * 1), middle one pixel outside it, outer two pixels outside. drawRect spans size + 1 pixels,
     * hence the sizes width - 1, width + 1 and width + 3.
     */
    public static void drawFilledFrame(int x, int y, int width, int height, Painter graphics)
    {
        graphics.setColor(frameColor);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(constants[6]);
        graphics.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
        graphics.setColor(constants[35]);
        graphics.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
        graphics.setColor(constants[36]);
        graphics.drawRect(x, y, width - constants[9], height - constants[9]);
        // Corner pieces go over the rings, so they must come last. One corner image serves all
        // four corners, drawn plain and then with transform values 2, 1 and 3; cornerImages[1] is
        // drawn at the top middle.
        if (GameCanvas.pointerEnabled)
        {
            graphics.drawImage(GameCanvas.frameImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[11], (x + width) + constants[15], y - constants[13], Graphics.TOP | Graphics.RIGHT);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[9], x - constants[15], (y + height) + constants[13], Graphics.BOTTOM | Graphics.LEFT);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[13], (x + width) + constants[15], (y + height) + constants[13], Graphics.BOTTOM | Graphics.RIGHT);
            graphics.drawImage(GameCanvas.frameImages[constants[9]], x + width / constants[11], y - constants[15], Graphics.TOP | Graphics.HCENTER);
        }
    }

    /**
     * Same rings and corners as drawFilledFrame but without the fill, so whatever is behind shows
     * through.
     */
    public static void drawFrameOutline(int x, int y, int width, int height, Painter graphics)
    {
        graphics.setColor(constants[6]);
        graphics.drawRect(x - constants[11], y - constants[11], width + constants[13], height + constants[13]);
        graphics.setColor(constants[35]);
        graphics.drawRect(x - constants[9], y - constants[9], width + constants[9], height + constants[9]);
        graphics.setColor(constants[36]);
        graphics.drawRect(x, y, width - constants[9], height - constants[9]);
        if (GameCanvas.pointerEnabled)
        {
            graphics.drawImage(GameCanvas.frameImages[constants[6]], x - constants[15], y - constants[13], constants[33]);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[11], (x + width) + constants[15], y - constants[13], Graphics.TOP | Graphics.RIGHT);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[9], x - constants[15], (y + height) + constants[13], Graphics.BOTTOM | Graphics.LEFT);
            graphics.drawRegion(GameCanvas.frameImages[constants[6]], constants[6], constants[6], GameCanvas.frameOriginX, GameCanvas.frameOriginY, constants[13], (x + width) + constants[15], (y + height) + constants[13], Graphics.BOTTOM | Graphics.RIGHT);
            graphics.drawImage(GameCanvas.frameImages[constants[9]], x + width / constants[11], y - constants[15], Graphics.TOP | Graphics.HCENTER);
        }
    }

    public static void fillFrame(int x, int y, int width, int height, Painter graphics)
    {
        graphics.setColor(frameColor);
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Same as fillFrame, but uses altColor.
     */
    public static void fillFrameAlt(int x, int y, int width, int height, Painter graphics)
    {
        graphics.setColor(altColor);
        graphics.fillRect(x, y, width, height);
    }

    // Polls the server until it accepts this client and delivers the configuration.
    public static void connectLoop()
    {
        // Loops only while running is true. Nothing in this class sets it true, and a successful
        // configuration sets it false. So the loop ends only on success or when another thread
        // clears the flag; every other outcome retries.
        while (running) 
            try
            {
                if (!helloSent)
                    GameCanvas.showPrompt();
                // Waits about 3.1 seconds before every attempt, including the first, which also
                // spaces out retries after a failure.
                Thread.sleep(3120L);
                byte hostBytes[] = new byte[constants[37]];
                hostBytes[constants[6]] = (byte) constants[6];
                hostBytes[constants[9]] = (byte) constants[38];
                hostBytes[constants[11]] = (byte) constants[6];
                hostBytes[constants[13]] = (byte) constants[39];
                hostBytes[constants[15]] = (byte) constants[6];
                hostBytes[constants[17]] = (byte) constants[40];
                hostBytes[constants[19]] = (byte) constants[6];
                hostBytes[constants[7]] = (byte) constants[41];
                hostBytes[constants[42]] = (byte) constants[6];
                hostBytes[constants[43]] = (byte) constants[44];
                hostBytes[constants[22]] = (byte) constants[6];
                hostBytes[constants[21]] = (byte) constants[32];
                hostBytes[constants[45]] = (byte) constants[6];
                hostBytes[constants[46]] = (byte) constants[47];
                hostBytes[constants[48]] = (byte) constants[6];
                hostBytes[constants[49]] = (byte) constants[41];
                hostBytes[constants[50]] = (byte) constants[6];
                hostBytes[constants[51]] = (byte) constants[47];
                hostBytes[constants[52]] = (byte) constants[6];
                hostBytes[constants[53]] = (byte) constants[54];
                hostBytes[constants[33]] = (byte) constants[6];
                hostBytes[constants[55]] = (byte) constants[56];
                hostBytes[constants[57]] = (byte) constants[6];
                hostBytes[constants[58]] = (byte) constants[41];
                hostBytes[constants[5]] = (byte) constants[6];
                hostBytes[constants[59]] = (byte) constants[39];
                hostBytes[constants[60]] = (byte) constants[6];
                hostBytes[constants[28]] = (byte) constants[40];
                hostBytes[constants[61]] = (byte) constants[6];
                hostBytes[constants[27]] = (byte) constants[38];
                String host = TextDecoder.decode(hostBytes);
                int port = constants[62];
                // A new socket is opened and then closed at the end of each attempt, so only the
                // static flags carry over between attempts.
                try (Socket socket = NetworkClient.openSocket(host, port))
                {
                    OutputStream outputstream = socket.getOutputStream();
                    // Autoflush is on (constants[9] is 1), so println sends the client id at once
                    // instead of leaving it buffered while the code blocks on readLine.
                    PrintWriter writer = new PrintWriter(new OutputStreamWriter(outputstream, StandardCharsets.UTF_8), constants[9] != 0);
                    InputStream inputStream = socket.getInputStream();
                    BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
                    // The id is sent only until a response is accepted. If config parsing later
                    // fails, authorized stays true, so later attempts read a response without
                    // sending the id again.
                    if (!authorized)
                    {
                        writer.println(RegisterScreen.clientId);
                        // Once set, showStatus is no longer called on later iterations.
                        helloSent = constants[9] != 0;
                    }
                    // readLine returns null if the server closes first. trim then throws
                    // NullPointerException, which the catch below handles like any connection
                    // failure.
                    String response = bufferedreader.readLine().trim();
                    byte okBytes[] = new byte[constants[11]];
                    okBytes[constants[6]] = (byte) constants[6];
                    okBytes[constants[9]] = (byte) constants[38];
                    boolean accepted = response.equals(TextDecoder.decode(okBytes));
                    // Set from every response, so a rejection after an earlier acceptance makes
                    // the next attempt send the id again.
                    authorized = accepted;
                    if (accepted)
                    {
                        String title = bufferedreader.readLine();
                        String countLine = bufferedreader.readLine();
                        // A non-numeric count throws NumberFormatException and falls into the
                        // connection-error catch. Zero or a negative count leaves the body empty.
                        int lineCount = Integer.parseInt(countLine);
                        StringBuffer stringbuffer = new StringBuffer();
                        for (int line = constants[6]; line < lineCount; line++)
                        {
                            // The separator is appended after every body line, including the last
                            // one.
                            stringbuffer.append(bufferedreader.readLine());
                            byte separatorBytes[] = new byte[constants[11]];
                            separatorBytes[constants[6]] = (byte) constants[6];
                            separatorBytes[constants[9]] = (byte) constants[22];
                            stringbuffer.append(TextDecoder.decode(separatorBytes));
                        }

                        // The server's lines are positional and must be read in this order: title,
                        // count, body lines, footer, config line, list line.
                        String footer = bufferedreader.readLine();
                        // Each accepted response adds exactly three elements, in this order:
                        // title, body, footer. A later accepted attempt adds three more.
                        Inbox.entries.addElement(title);
                        Inbox.entries.addElement(stringbuffer.toString());
                        Inbox.entries.addElement(footer);
                        String configLine = bufferedreader.readLine();
                        String listLine = bufferedreader.readLine();
                        byte listSeparatorBytes[] = new byte[constants[11]];
                        listSeparatorBytes[constants[6]] = (byte) constants[6];
                        listSeparatorBytes[constants[9]] = (byte) constants[63];
                        String items[] = Utils.splitString(listLine, TextDecoder.decode(listSeparatorBytes), 0);
                        for (int item = constants[6]; item < items.length; item++)
                            messages.addElement(items[item].trim());

                        // Cleared before the configuration is parsed, so the dialog is gone even
                        // if parsing below fails.
                        GameCanvas.dialog = null;
                        try
                        {
                            byte configSeparatorBytes[] = new byte[constants[11]];
                            configSeparatorBytes[constants[6]] = (byte) constants[6];
                            configSeparatorBytes[constants[9]] = (byte) constants[63];
                            String entries[] = Utils.splitString(configLine, TextDecoder.decode(configSeparatorBytes), 0);
                            // All five arrays are replaced before any entry is parsed. If an entry
                            // fails, Config keeps the new arrays filled only up to that entry, and
                            // saveConfig is never reached.
                            GameMidlet.names = new String[entries.length];
                            GameMidlet.labels = new String[entries.length];
                            GameMidlet.codes = new short[entries.length];
                            GameMidlet.kinds = new byte[entries.length];
                            GameMidlet.order = new int[entries.length];
                            for (int index = constants[6]; index < entries.length; index++)
                            {
                                String entry = entries[index].trim();
                                byte fieldSeparatorBytes[] = new byte[constants[11]];
                                fieldSeparatorBytes[constants[6]] = (byte) constants[6];
                                fieldSeparatorBytes[constants[9]] = (byte) constants[31];
                                // Each entry needs at least four fields: name, value, priority,
                                // type. Fewer fields throw ArrayIndexOutOfBoundsException; extra
                                // fields are ignored.
                                String fields[] = Utils.splitString(entry, TextDecoder.decode(fieldSeparatorBytes), 0);
                                GameMidlet.names[index] = fields[constants[6]];
                                GameMidlet.labels[index] = fields[constants[9]];
                                // The priority must fit in a short (-32768 to 32767) and the type
                                // in a byte (-128 to 127). Anything else throws
                                // NumberFormatException into the catch below.
                                GameMidlet.codes[index] = Short.parseShort(fields[constants[11]]);
                                GameMidlet.kinds[index] = Byte.parseByte(fields[constants[13]]);
                                // ids are just the entry positions, 0 to entries.length - 1.
                                GameMidlet.order[index] = index;
                            }

                            // The new configuration is saved before stores are deleted and screens
                            // rebuilt. A failure in saveConfig therefore leaves stores and screens
                            // untouched, and the loop keeps running.
                            GameMidlet.saveRecords();
                            RecordStorage.deleteAllStores();
                            GameCanvas.reloadScreens();
                            GameCanvas.menuScreen.show();
                            // constants[6] is 0, so this sets running to false and ends the loop
                            // after this attempt. This is the only place the class stops it.
                            running = constants[6] != 0;
                        }
                        catch (Exception configError)
                        {
                            // Parse or save failures show a fixed message and leave running true,
                            // so the server is polled again.
                            byte configErrorBytes[] = new byte[constants[39]];
                            configErrorBytes[constants[6]] = (byte) constants[6];
                            configErrorBytes[constants[9]] = (byte) constants[64];
                            configErrorBytes[constants[11]] = (byte) constants[37];
                            configErrorBytes[constants[13]] = (byte) constants[65];
                            configErrorBytes[constants[15]] = (byte) constants[6];
                            configErrorBytes[constants[17]] = (byte) constants[66];
                            configErrorBytes[constants[19]] = (byte) constants[6];
                            configErrorBytes[constants[7]] = (byte) constants[67];
                            configErrorBytes[constants[42]] = (byte) constants[6];
                            configErrorBytes[constants[43]] = (byte) constants[30];
                            configErrorBytes[constants[22]] = (byte) constants[6];
                            configErrorBytes[constants[21]] = (byte) constants[68];
                            configErrorBytes[constants[45]] = (byte) constants[6];
                            configErrorBytes[constants[46]] = (byte) constants[69];
                            configErrorBytes[constants[48]] = (byte) constants[6];
                            configErrorBytes[constants[49]] = (byte) constants[70];
                            configErrorBytes[constants[50]] = (byte) constants[6];
                            configErrorBytes[constants[51]] = (byte) constants[67];
                            configErrorBytes[constants[52]] = (byte) constants[6];
                            configErrorBytes[constants[53]] = (byte) constants[70];
                            configErrorBytes[constants[33]] = (byte) constants[6];
                            configErrorBytes[constants[55]] = (byte) constants[69];
                            configErrorBytes[constants[57]] = (byte) constants[6];
                            configErrorBytes[constants[58]] = (byte) constants[71];
                            configErrorBytes[constants[5]] = (byte) constants[6];
                            configErrorBytes[constants[59]] = (byte) constants[72];
                            configErrorBytes[constants[60]] = (byte) constants[6];
                            configErrorBytes[constants[28]] = (byte) constants[67];
                            configErrorBytes[constants[61]] = (byte) constants[6];
                            configErrorBytes[constants[27]] = (byte) constants[73];
                            configErrorBytes[constants[37]] = (byte) constants[6];
                            configErrorBytes[constants[74]] = (byte) constants[75];
                            configErrorBytes[constants[67]] = (byte) constants[6];
                            configErrorBytes[constants[34]] = (byte) constants[76];
                            configErrorBytes[constants[77]] = (byte) constants[6];
                            configErrorBytes[constants[23]] = (byte) constants[72];
                            configErrorBytes[constants[78]] = (byte) constants[6];
                            configErrorBytes[constants[79]] = (byte) constants[67];
                            configErrorBytes[constants[80]] = (byte) constants[6];
                            configErrorBytes[constants[81]] = (byte) constants[73];
                            configErrorBytes[constants[82]] = (byte) constants[6];
                            configErrorBytes[constants[83]] = (byte) constants[84];
                            configErrorBytes[constants[85]] = (byte) constants[6];
                            configErrorBytes[constants[86]] = (byte) constants[87];
                            configErrorBytes[constants[63]] = (byte) constants[6];
                            configErrorBytes[constants[88]] = (byte) constants[89];
                            configErrorBytes[constants[41]] = (byte) constants[6];
                            configErrorBytes[constants[90]] = (byte) constants[84];
                            configErrorBytes[constants[91]] = (byte) constants[6];
                            configErrorBytes[constants[38]] = (byte) constants[87];
                            GameCanvas.showInfo(TextDecoder.decode(configErrorBytes));
                        }
                    } else
                    {
                        // On rejection the next line is shown as received; if the server sent no
                        // such line, reason is null.
                        String reason = bufferedreader.readLine();
                        GameCanvas.showInfo(reason);
                    }
                }
                catch (Exception exception)
                {
                    // Covers socket, read and count-parse failures. The trace is printed, a fixed
                    // message is shown, and the loop retries.
                    exception.printStackTrace();
                    byte connectErrorBytes[] = new byte[constants[54]];
                    connectErrorBytes[constants[6]] = (byte) constants[6];
                    connectErrorBytes[constants[9]] = (byte) constants[92];
                    connectErrorBytes[constants[11]] = (byte) constants[6];
                    connectErrorBytes[constants[13]] = (byte) constants[72];
                    connectErrorBytes[constants[15]] = (byte) constants[6];
                    connectErrorBytes[constants[17]] = (byte) constants[93];
                    connectErrorBytes[constants[19]] = (byte) constants[6];
                    connectErrorBytes[constants[7]] = (byte) constants[71];
                    connectErrorBytes[constants[42]] = (byte) constants[6];
                    connectErrorBytes[constants[43]] = (byte) constants[94];
                    connectErrorBytes[constants[22]] = (byte) constants[6];
                    connectErrorBytes[constants[21]] = (byte) constants[67];
                    connectErrorBytes[constants[45]] = (byte) constants[6];
                    connectErrorBytes[constants[46]] = (byte) constants[95];
                    connectErrorBytes[constants[48]] = (byte) constants[6];
                    connectErrorBytes[constants[49]] = (byte) constants[72];
                    connectErrorBytes[constants[50]] = (byte) constants[37];
                    connectErrorBytes[constants[51]] = (byte) constants[96];
                    connectErrorBytes[constants[52]] = (byte) constants[6];
                    connectErrorBytes[constants[53]] = (byte) constants[67];
                    connectErrorBytes[constants[33]] = (byte) constants[6];
                    connectErrorBytes[constants[55]] = (byte) constants[97];
                    connectErrorBytes[constants[57]] = (byte) constants[37];
                    connectErrorBytes[constants[58]] = (byte) constants[98];
                    connectErrorBytes[constants[5]] = (byte) constants[6];
                    connectErrorBytes[constants[59]] = (byte) constants[95];
                    connectErrorBytes[constants[60]] = (byte) constants[6];
                    connectErrorBytes[constants[28]] = (byte) constants[67];
                    connectErrorBytes[constants[61]] = (byte) constants[6];
                    connectErrorBytes[constants[27]] = (byte) constants[71];
                    connectErrorBytes[constants[37]] = (byte) constants[37];
                    connectErrorBytes[constants[74]] = (byte) constants[99];
                    connectErrorBytes[constants[67]] = (byte) constants[6];
                    connectErrorBytes[constants[34]] = (byte) constants[66];
                    connectErrorBytes[constants[77]] = (byte) constants[6];
                    connectErrorBytes[constants[23]] = (byte) constants[67];
                    connectErrorBytes[constants[78]] = (byte) constants[6];
                    connectErrorBytes[constants[79]] = (byte) constants[95];
                    connectErrorBytes[constants[80]] = (byte) constants[37];
                    connectErrorBytes[constants[81]] = (byte) constants[100];
                    connectErrorBytes[constants[82]] = (byte) constants[6];
                    connectErrorBytes[constants[83]] = (byte) constants[66];
                    connectErrorBytes[constants[85]] = (byte) constants[6];
                    connectErrorBytes[constants[86]] = (byte) constants[67];
                    connectErrorBytes[constants[63]] = (byte) constants[6];
                    connectErrorBytes[constants[88]] = (byte) constants[73];
                    connectErrorBytes[constants[41]] = (byte) constants[6];
                    connectErrorBytes[constants[90]] = (byte) constants[84];
                    connectErrorBytes[constants[91]] = (byte) constants[6];
                    connectErrorBytes[constants[38]] = (byte) constants[87];
                    connectErrorBytes[constants[39]] = (byte) constants[6];
                    connectErrorBytes[constants[40]] = (byte) constants[89];
                    connectErrorBytes[constants[101]] = (byte) constants[6];
                    connectErrorBytes[constants[44]] = (byte) constants[84];
                    connectErrorBytes[constants[32]] = (byte) constants[6];
                    connectErrorBytes[constants[47]] = (byte) constants[87];
                    GameCanvas.showInfo(TextDecoder.decode(connectErrorBytes));
                }
            }
            catch (Exception ignored)
            {
                // Catches failures outside the socket block, such as an interrupt during sleep.
                // The loop simply continues, so interrupting the thread does not stop it.
                continue;
            }
        // Reached only after running becomes false.
        return;
    }

    public static int frameColor;
    public static int altColor;
    public static int accentColor;
    public static int margin;
    public static int spacing;
    public static int barWidth;
    private static int textHeight;
    public static boolean running;
    public static boolean authorized;
    public static Vector messages;
    public static boolean helloSent;

    static 
    {
        Static.regClass(22);
        cinitclone();
    }

    /**
     * Rebuilds constants first, because every field set here reads from it. running, authorized
     * and helloSent are not reset, so after clears they stay false until set elsewhere.
     */
    public static void cinitclone()
    {
        initConstants();
        frameColor = constants[0];
        altColor = constants[1];
        accentColor = constants[2];
        margin = constants[3];
        spacing = constants[4];
        barWidth = constants[5];
        textHeight = constants[6];
        messages = new Vector();
    }

    /**
     * Afterwards constants is null, so any method of this class throws NullPointerException until
     * cinitclone runs again. barWidth 0 also changes what drawFrameEdges draws.
     */
    public static void clears()
    {
        frameColor = 0;
        altColor = 0;
        accentColor = 0;
        margin = 0;
        spacing = 0;
        barWidth = 0;
        textHeight = 0;
        running = false;
        authorized = false;
        messages = null;
        helloSent = false;
        constants = null;
    }

    // Lookup table of the numeric constants used throughout this class.
    private static int constants[];

    /**
     * Values are computed at run time. The small indices give small numbers: constants[6] is 0
     * (0xcd ^ 0x92 is 0x5f, masked by ~0x5f), constants[9] is 1, [11] is 2, [13] is 3, [15] is 4,
     * [17] is 5, [19] is 6 and [7] is 7.
     */
    private static void initConstants()
    {
        constants = new int[102];
        constants[0] = 9663 + 12622 - 21856 + 12388 << (0xba ^ 0xb3);
        constants[1] = 15716 + 18193 - 24994 + 9798 << (0x3b ^ 0x32);
        constants[2] = 2625 + 1922 - 4345 + 3643 << ((0x28 ^ 0x2d) << " ".length());
        constants[3] = 47416 + 56722 - 69350 + 24683 << (" ".length() << "   ".length());
        constants[4] = 3387542 + 10635253 - 13533166 + 16287586;
        // barWidth is 3 << 3 = 24.
        constants[5] = "   ".length() << "   ".length();
        constants[6] = (0xcd ^ 0x92) & ~(0x65 ^ 0x3a);
        constants[7] = 0x6a ^ 0x6d;
        constants[8] = 153781 + 176243 - 267230 + 436281 << (0x45 ^ 0x40);
        constants[9] = " ".length();
        constants[10] = -(334636752 + 220464982 - 196097407 + 485105534);
        constants[11] = " ".length() << " ".length();
        constants[12] = 526346 + 3551 - 347380 + 379996 << (" ".length() << " ".length());
        constants[13] = "   ".length();
        constants[14] = 1858172 + 11820947 - 1202747 + 3898287;
        constants[15] = " ".length() << (" ".length() << " ".length());
        constants[16] = 3636088 + 1874900 - 2958237 + 13353918;
        constants[17] = 0x56 ^ 0x53;
        constants[18] = 2536176 + 10746699 - 4937588 + 4585838;
        constants[19] = "   ".length() << " ".length();
        constants[20] = 322480 + 1327324 - 1367257 + 1271930 << " ".length();
        constants[21] = 0x64 ^ 0x6f;
        constants[22] = (0x35 ^ 0x30) << " ".length();
        constants[23] = 0xe3 ^ 0xc0;
        constants[24] = 0x4a ^ 0xd;
        constants[25] = 961762 + 461149 - 1326456 + 1022026 << "   ".length();
        constants[26] = 9 ^ 0x58;
        // Tile width is 29 (0x3d ^ 0x20 = 0x1d). The next line gives the tile height, 27 (0x16 ^
        // 0x0d = 0x1b).
        constants[27] = 0x3d ^ 0x20;
        constants[28] = 0x16 ^ 0xd;
        constants[29] = 107 + 30 - 63 + 61;
        constants[30] = (0xbf ^ 0xa4) << (" ".length() << " ".length());
        constants[31] = (0x8b ^ 0x96) << " ".length();
        constants[32] = (0x6e ^ 0x75) << " ".length();
        constants[33] = (0x1d ^ 0x18) << (" ".length() << " ".length());
        constants[34] = 0x6b ^ 0x4a;
        constants[35] = 1044049 + 2364731 - 985501 + 1063750 << (" ".length() << " ".length());
        constants[36] = 3760491 + 3629830 - 4230971 + 2561043;
        constants[37] = (0x19 ^ 0x16) << " ".length();
        constants[38] = 0x27 ^ 0x16;
        constants[39] = (0x43 ^ 0x5a) << " ".length();
        constants[40] = 0x9a ^ 0xa9;
        constants[41] = (0xa8 ^ 0xbf) << " ".length();
        constants[42] = " ".length() << "   ".length();
        constants[43] = 0x24 ^ 0x2d;
        constants[44] = 0x7e ^ 0x4b;
        constants[45] = "   ".length() << (" ".length() << " ".length());
        constants[46] = 0x95 ^ 0x98;
        constants[47] = 0x77 ^ 0x40;
        constants[48] = (0x74 ^ 0x73) << " ".length();
        constants[49] = 0xb ^ 4;
        constants[50] = " ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[51] = 0x42 ^ 0x53;
        constants[52] = (0x5e ^ 0x57) << " ".length();
        constants[53] = 0xd4 ^ 0xc7;
        constants[54] = (0xb8 ^ 0xbf) << "   ".length();
        constants[55] = 0x57 ^ 0x42;
        constants[56] = 0x33 ^ 0xa;
        constants[57] = (1 ^ 0xa) << " ".length();
        constants[58] = 0x3d ^ 0x2a;
        constants[59] = 0xa4 ^ 0xbd;
        constants[60] = (0x42 ^ 0x4f) << " ".length();
        constants[61] = (0x54 ^ 0x53) << (" ".length() << " ".length());
        constants[62] = 892 + 2905 - 682 + 218 << " ".length();
        constants[63] = (0x21 ^ 0x2a) << (" ".length() << " ".length());
        constants[64] = (0x50 ^ 0x43) << (" ".length() << " ".length());
        constants[65] = -(0x88 ^ 0xa1);
        constants[66] = 0xc9 ^ 0xa0;
        constants[67] = " ".length() << (0x1e ^ 0x1b);
        constants[68] = 0x10 ^ 0x7f;
        constants[69] = 0xfd ^ 0x9c;
        constants[70] = (0x76 ^ 0x6f) << (" ".length() << " ".length());
        constants[71] = (0xb5 ^ 0x82) << " ".length();
        constants[72] = (6 ^ 0xb) << "   ".length();
        constants[73] = 0x1e ^ 0x6d;
        constants[74] = 0x60 ^ 0x7f;
        constants[75] = -(0x1d ^ 2);
        constants[76] = 0x2c ^ 0x4f;
        constants[77] = (0xa5 ^ 0xb4) << " ".length();
        constants[78] = (0xa5 ^ 0xac) << (" ".length() << " ".length());
        constants[79] = 0x25 ^ 0;
        constants[80] = (0xb7 ^ 0xa4) << " ".length();
        constants[81] = 0xc ^ 0x2b;
        constants[82] = (0x10 ^ 0x15) << "   ".length();
        constants[83] = 0x33 ^ 0x1a;
        constants[84] = 0xc8 ^ 0xad;
        constants[85] = (8 ^ 0x1d) << " ".length();
        constants[86] = 0xa ^ 0x21;
        constants[87] = (0x78 ^ 0x41) << " ".length();
        constants[88] = 0x6d ^ 0x40;
        constants[89] = (0xf9 ^ 0xc2) << " ".length();
        constants[90] = 0xab ^ 0x84;
        constants[91] = "   ".length() << (" ".length() << (" ".length() << " ".length()));
        constants[92] = 0xd3 ^ 0x98;
        constants[93] = -(0xa0 ^ 0xac);
        constants[94] = 0x42 ^ 0x25;
        constants[95] = (0x23 ^ 0x3e) << (" ".length() << " ".length());
        constants[96] = -(0xab ^ 0x96);
        constants[97] = 0x7a ^ 0x11;
        constants[98] = -(0x3c ^ 0x7d);
        constants[99] = -(0xbc ^ 0x93);
        constants[100] = -(0x12 ^ 0x37);
        constants[101] = (0x97 ^ 0x9a) << (" ".length() << " ".length());
    }

}
