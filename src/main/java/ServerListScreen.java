import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class ServerListScreen extends Screen implements CommandHandler {
 public static boolean  running12;
 
 public static boolean handshakeOk;
 
 public static Vector serverList;
 
 public static boolean helloSent;

 private static int[] constants12;

 static {
	 Static.regClass(2);
	 cinitclone();
 }

 public static void cinitclone() {
	   initConstants12();
	  serverList = new Vector ();
 }
 /**
  * Field initializers read constants12, so the static block must fill the table before any
  * instance is built; after clears() it is null and construction throws NullPointerException.
  */
 private int selectedIndex = ServerListScreen.constants12[0];
 private int boxWidth;
 private int boxHeight;
 private int boxX;
 private int boxY;

 @Override
 public final void update() {
  // Scrolls one pixel per step and wraps back to 100 once past three screen widths plus 100; at a
  // width of 240 it wraps after 820.
  WorldScreen.cameraX += ServerListScreen.constants12[6];
  if (WorldScreen.cameraX > GameCanvas.screenWidth * ServerListScreen.constants12[33] + ServerListScreen.constants12[7]) {
   WorldScreen.cameraX = ServerListScreen.constants12[7];
  }
  super.update();
 }

 @Override
 public final void lateUpdate() {
  if ((GameCanvas.keyJustPressed[ServerListScreen.constants12[1]]) || (GameCanvas.keyJustPressed[ServerListScreen.constants12[5]]) || (GameCanvas.keyJustPressed[ServerListScreen.constants12[4]]) || (GameCanvas.keyJustPressed[ServerListScreen.constants12[31]])) {
   // Any of keys 2, 4, 6 or 8 toggles between rows 0 and 1; from the unselected -1 it goes to row
   // 1.
   selectedIndex = (selectedIndex == 0 ? ServerListScreen.constants12[6] : ServerListScreen.constants12[2]);
  }
  if (GameCanvas.pointerHeld) {
   // The hit area starts 45 px below the box top and is 70 px tall, two 35 px rows; the division
   // below gives 0 or 1.
   if (GameCanvas.isPointerInArea(boxX + ServerListScreen.constants12[15], boxY + ServerListScreen.constants12[50], boxWidth - ServerListScreen.constants12[15], ServerListScreen.constants12[51])) {
    if (GameCanvas.pointerMoved) {
     selectedIndex = (GameCanvas.pointerY - (boxY + ServerListScreen.constants12[50])) / ServerListScreen.constants12[19];
    }
    // A tap inside the area fires action 1000 whether or not the pointer moved.
    onCommand(ServerListScreen.constants12[16], null);
   }
  }
  super.lateUpdate();
  GameCanvas.clearKeyFlags();
 }
 
 @Override
 public final void onCommand(int actionId, Object senderForm) {
  switch(actionId) {
   case 1000: {
    GameCanvas.dialog = null;
    RecordStorage.deleteAllStores();
    GameCanvas.reloadScreens();
    // Keep this after deleteStores(); placed earlier, the wipe could remove the value it writes.
    AccountScreen.selectServer(ServerListScreen.constants12[2]);
    GameCanvas.menuScreen.show();
    break;
   }
   default:
    break;
  }
 }
 
 @Override
 public final void show() {
  WorldScreen.viewHeight = GameCanvas.screenHeight;
  
  // Layout 2 falls back to 0; any other mode takes the flagM drawn on the previous show.
  if (GameCanvas.backgroundLayout == ServerListScreen.constants12[1]) {
   GameCanvas.loadLayout(ServerListScreen.constants12[2]);
  }
  else {
   GameCanvas.loadLayout(GameMap.layoutId);
  }
  
  super.show();
   
  if (WorldScreen.backImage != null) {
   WorldScreen.backImage = null;
  }
  // currentTimeMillis is non-negative, so this gives 0..8; 5 and 6 map to 4, leaving 0-4, 7 or 8
  // for the next show.
  GameMap.layoutId = ((byte)(System.currentTimeMillis() % 9));
  if ((GameMap.layoutId == ServerListScreen.constants12[3]) || (GameMap.layoutId == ServerListScreen.constants12[4])) {
   GameMap.layoutId = (byte) ServerListScreen.constants12[5];
  }
  WorldScreen.setReady(ServerListScreen.constants12[6] != 0);
   
  WorldScreen.cameraX = ServerListScreen.constants12[7];
   
  boxWidth = ServerListScreen.constants12[8];
  boxHeight = ServerListScreen.constants12[9];
   
  // A 128 px wide screen or one at most 208 px tall gets the smaller 126x160 box instead of
  // 170x175.
  if ((GameCanvas.screenWidth == ServerListScreen.constants12[10]) || (GameCanvas.screenHeight <= ServerListScreen.constants12[11])) {
   boxWidth = ServerListScreen.constants12[12];
   boxHeight = ServerListScreen.constants12[13];
  }
   
  // Centers the box; a 240x320 screen gives boxX 35 and boxY 73.
  boxX = GameCanvas.screenWidth / ServerListScreen.constants12[1] - boxWidth / ServerListScreen.constants12[1];
  boxY = GameCanvas.screenHeight / ServerListScreen.constants12[1] - boxHeight / ServerListScreen.constants12[1];
  // Screens up to 250 px tall move the box up another 10 px.
  if (GameCanvas.screenHeight <= ServerListScreen.constants12[14]) {
   boxY -= ServerListScreen.constants12[15];
  }
   
  // On touch screens the top soft key has no label; both keys are still created.
  topButton = new CommandButton(GameCanvas.pointerEnabled ? "" : Texts.topLabel, this, ServerListScreen.constants12[16], null);
  rightButton = new CommandButton(Texts.rightLabel, GameCanvas.instance, ServerListScreen.constants12[17], null);
  selectedIndex = ServerListScreen.constants12[0];
  // Keypad users start on row 0 so a row is always highlighted; pointer users start with none
  // (-1).
  if (GameCanvas.pointerEnabled == false) {
	  selectedIndex = ServerListScreen.constants12[2];
  }
   
  // Only wide touch screens (320 px or more) get the two keys placed side by side, 26 px above the
  // bottom.
  if ((GameCanvas.pointerEnabled) && (GameCanvas.screenWidth >= ServerListScreen.constants12[18])) {
   topButton.x = GameCanvas.screenWidth / ServerListScreen.constants12[1] - ServerListScreen.constants12[19];
   rightButton.x = GameCanvas.screenWidth / ServerListScreen.constants12[1] + ServerListScreen.constants12[20];
   rightButton.y = GameCanvas.screenHeight - ServerListScreen.constants12[21];
   topButton.y = rightButton.y;
  }
 }
 
 @Override
 public final void paint(Painter canvas) {
  
  canvas.setColor(ServerListScreen.constants12[2]);
  canvas.fillRect(ServerListScreen.constants12[2], ServerListScreen.constants12[2], GameCanvas.screenWidth, GameCanvas.screenHeight);
   
  GameCanvas.drawBackground(canvas);
   
  FrameRenderer.drawFilledFrame(boxX, boxY, boxWidth, boxHeight, canvas);
   
  canvas.setColor(FrameRenderer.accentColor);
  // The title pill is 22 px wider than the text and offset 12 px left of its half-width, leaving
  // about 11 px each side; the same sums appear in the outline below and must stay in step.
  canvas.fillRoundRect(GameCanvas.halfWidth - BitmapFont.digitFont.measure(Texts.titleText) / ServerListScreen.constants12[1] - ServerListScreen.constants12[22], boxY + ServerListScreen.constants12[23], BitmapFont.digitFont.measure(Texts.titleText) + ServerListScreen.constants12[24], ServerListScreen.constants12[25], ServerListScreen.constants12[4], ServerListScreen.constants12[4]);
   
  canvas.setColor(FrameRenderer.altColor);
  canvas.drawRoundRect(GameCanvas.halfWidth - BitmapFont.digitFont.measure(Texts.titleText) / ServerListScreen.constants12[1] - ServerListScreen.constants12[22], boxY + ServerListScreen.constants12[23], BitmapFont.digitFont.measure(Texts.titleText) + ServerListScreen.constants12[24], ServerListScreen.constants12[25], ServerListScreen.constants12[4], ServerListScreen.constants12[4]);
   
  BitmapFont.digitFont.drawText(canvas, Texts.titleText, GameCanvas.halfWidth, boxY + ServerListScreen.constants12[22], ServerListScreen.constants12[1]);
   
  String labels[] = Texts.menuLabels;
  int optY = boxY + ServerListScreen.constants12[26];
  // Every label gets a row, but keys and taps only select rows 0 and 1.
  for (int i = ServerListScreen.constants12[2]; i < labels.length; ++i) {
   
   canvas.setColor(FrameRenderer.accentColor);
   // Rows are 28 px tall on a 35 px pitch starting 50 px below the box top, leaving 7 px gaps.
   canvas.fillRect(boxX + ServerListScreen.constants12[15], optY + i * ServerListScreen.constants12[19], boxWidth - ServerListScreen.constants12[27], ServerListScreen.constants12[28]);
   canvas.setColor(ServerListScreen.constants12[29]);
   canvas.drawRect(boxX + ServerListScreen.constants12[15], optY + i * ServerListScreen.constants12[19], boxWidth - ServerListScreen.constants12[27], ServerListScreen.constants12[28]);
   // The selected row is drawn again on top of the plain one, in the highlight colors.
   if (i == selectedIndex) {
     
    canvas.setColor(FrameRenderer.altColor);
    canvas.fillRect(boxX + ServerListScreen.constants12[15], optY + i * ServerListScreen.constants12[19], boxWidth - ServerListScreen.constants12[27], ServerListScreen.constants12[28]);
    canvas.setColor(ServerListScreen.constants12[30]);
    canvas.drawRect(boxX + ServerListScreen.constants12[15], optY + i * ServerListScreen.constants12[19], boxWidth - ServerListScreen.constants12[27], ServerListScreen.constants12[28]);
   }
    
   BitmapFont.italicFont.drawText(canvas, labels[i], boxX + boxWidth / ServerListScreen.constants12[1], optY + i * ServerListScreen.constants12[19] + ServerListScreen.constants12[31], ServerListScreen.constants12[1]);
  }
   
  super.paint(canvas);
   
  FrameRenderer.drawItemSlots(canvas, leftButton, topButton, rightButton);
 }
 
 public static void kindForIndex(final int viewIdx) {
  // The key bytes must match those in pickRandomKind exactly, or reads and writes go to different
  // records.
  RecordStorage.saveByte(TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[32], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[7], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[35], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[40], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[43], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[40], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49] }), viewIdx);
 }
 
 public static int pickRandomKind() {
  return RecordStorage.loadByte(TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[32], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[7], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[35], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[40], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[43], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[40], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49] }));
 }
 
 // Polls the server until the handshake succeeds and the catalogue has been loaded.
 public static void pollServer() {

	 // Returns at once unless running12 was set true beforehand; each pass opens a fresh
	 // connection, and only a fully parsed catalogue or clears() ends the loop.
	 while (running12) {
		 
		 try {
				 if (helloSent == false) {
					 GameCanvas.showPrompt();
				 }
				 // The 3120 ms wait also comes before the first attempt, so even a reachable
				 // server is not contacted sooner.
				 Thread.sleep(3120);

			 String host = TextDecoder.decode(new byte[] { 
					 		(byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[53], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[26], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[54], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[55], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[56], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[57], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[58], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[55], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[58], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[59], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[60], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[55], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[26], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[54], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[53] });
			 int port = ServerListScreen.constants12[65];
			 try (Socket socket = NetworkClient.openSocket(host, port)) {
				 // The second argument is true (constants12[6] is 1), so println flushes and the
				 // id goes out before the reply is read.
				 PrintWriter writer = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), ServerListScreen.constants12[6] != 0);
				 BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
				 
				 // The id is sent on every attempt until a reply matches; helloSent then stays
				 // true, so the default notice is no longer shown.
				 if (handshakeOk == false) {
			     writer.println(RegisterScreen.clientId);
			     helloSent = ServerListScreen.constants12[6] != 0;
				 }
				 
				 // A closed stream makes readLine return null, and trim() then throws; the outer
				 // catch reports this as a failed attempt and the loop retries.
				 String line = reader.readLine().trim();
				 handshakeOk = line.equals(TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[53] }));
				 // Reply order on success: welcome line, a count N, N more lines, the quest-images
				 // line, the room-key line, then the room line.
				 if (handshakeOk) {
					 
					 String welcomeMessage = reader.readLine();
	                     
					 String welcomeContinuation = reader.readLine();
	                     
					 // A non-numeric count throws NumberFormatException into the outer catch; a
					 // negative or zero count reads no further lines.
					 int welcomeContinuationLineCount = Integer.parseInt(welcomeContinuation);
	                     
					 StringBuffer welcomeSplit = new StringBuffer();
					 for (int i = ServerListScreen.constants12[2]; i < welcomeContinuationLineCount; ++i) {
						 welcomeSplit.append(reader.readLine());
						 // A separator is appended after every line, including the last, so two
						 // lines yield text ending in the separator.
						 welcomeSplit.append(TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[15] }));
					 }
					 
					 String questImagesText = reader.readLine();
	                     
					 // responseLines keeps growing across attempts; a retry after a failed
					 // catalogue parse adds these three entries again.
					 Inbox.entries.addElement(welcomeMessage);
					 Inbox.entries.addElement(welcomeSplit.toString());
					 Inbox.entries.addElement(questImagesText);
	                     
					 String roomKeys = reader.readLine();
					 String rooms = reader.readLine();
					 
					 String[] serverLines = Utils.splitString(
							 				rooms, TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[66] }), 0);
					for (int i = ServerListScreen.constants12[2]; i < serverLines.length; ++i) {
						// serverList is never cleared here, so a retry adds the same rooms again
						// as duplicates.
						serverList.addElement(serverLines[i].trim());
					}
					GameCanvas.dialog = null;
					
					 try {
						 
						 String[] questLines = Utils.splitString(roomKeys,
								 TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[66] }), 0);
						 // All five arrays share one length, and indices[i] == i keeps a record's
						 // position after any later reordering.
						 GameMidlet.names	= new String[questLines.length];
						 GameMidlet.labels	= new String[questLines.length];
						 GameMidlet.codes	= new short[questLines.length];
						 GameMidlet.kinds 	= new byte[questLines.length];
						 GameMidlet.order 	= new int[questLines.length];
						
						for (int i = ServerListScreen.constants12[2]; i < questLines.length; ++i) {
							String questLine = questLines[i].trim();
							// Each entry needs at least four fields (name, label, code, kind);
							// fewer throw ArrayIndexOutOfBoundsException, and a code outside short
							// range or a kind outside byte range throws NumberFormatException.
							String[] questLineProps = Utils.splitString(questLine, TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[67] }), 0);
							 GameMidlet.names[i] = questLineProps[ServerListScreen.constants12[2]];
							 GameMidlet.labels[i] = questLineProps[ServerListScreen.constants12[6]];
							 GameMidlet.codes[i] = Short.parseShort(questLineProps[ServerListScreen.constants12[1]]);
							 GameMidlet.kinds[i] = Byte.parseByte(questLineProps[ServerListScreen.constants12[33]]);
							 GameMidlet.order[i] = i;
						}
						GameMidlet.saveRecords();
						RecordStorage.deleteAllStores();
						GameCanvas.reloadScreens();
						GameCanvas.menuScreen.show();
						// Evaluates to false (constants12[2] is 0); this is the only exit from the
						// loop after success.
						running12 =  (ServerListScreen.constants12[2] != 0);
						
					 } catch (Exception e) {
						 // On a catalogue parse failure running12 stays true, so the whole
						 // exchange repeats on the next pass.
						 GameCanvas.showInfo(
								 		TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[35], (byte) ServerListScreen.constants12[52], (byte) ServerListScreen.constants12[68], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[32], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[70], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[71], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[7], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[7], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[37], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[72], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[73], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[75], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[77], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[72], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[73], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[87], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[88], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[87] }));
					 }
				 }
				 else {
					 // On a rejected handshake the next line is shown as the hint; a null line
					 // becomes whatever showHint does with null.
					 GameCanvas.showInfo(reader.readLine());
				 }
				
			 } catch (Exception e) {
				 e.printStackTrace();
				 GameCanvas.showInfo(
						 		TextDecoder.decode(new byte[] { (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[91], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[72], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[92], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[40], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[93], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[72], (byte) ServerListScreen.constants12[52], (byte) ServerListScreen.constants12[94], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[95], (byte) ServerListScreen.constants12[52], (byte) ServerListScreen.constants12[96], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[93], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[34], (byte) ServerListScreen.constants12[52], (byte) ServerListScreen.constants12[97], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[32], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[93], (byte) ServerListScreen.constants12[52], (byte) ServerListScreen.constants12[98], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[32], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[69], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[73], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[87], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[88], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[49], (byte) ServerListScreen.constants12[2], (byte) ServerListScreen.constants12[87] }));
			 }
				
		 } catch (Exception e) {}
	 }
 }
private static void initConstants12 () {
	constants12 = new int [] {
			-1, 2, 0, 5, 6, 4, 1, 100, 170, 175,
			128, 208, 126, 160, 250, 10, 1000, 8885, 320, 35,
			88, 26, 12, 7, 22, 24, 50, 20, 28, 0x574949,
			0xA8A8A8, 8, 105, 3, 110, 76, 9, 97, 11, 13,
			103, 14, 15, 117, 16, 17, 18, 19, 21, 101,
			45, 70, 30, 49, 51, 46, 53, 54, 55, 56,
			57, 23, 25, 27, 29, 6666, 44, 58, -41, 32,
			108, 111, 104, 115, 31, -31, 33, 99, 34, 36,
			37, 38, 39, 40, 41, 42, 43, 114, 118, 47,
			48, 75, -12, 116, -61, 107, -65, -47, -37, 52,
	};
}

/**
 * Setting running12 false stops pollServer after its current pass; with constants12 null, every
 * method that indexes the table throws until cinitclone() runs again.
 */
public static void clears() {
	running12 = false;
	handshakeOk = false;
	serverList = null;
	helloSent = false;
	constants12 = null;
}
}
