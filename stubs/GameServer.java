/*
 * Stand-in for the game's own server (the address GameCanvas.showStatus connects to; the client
 * takes it from -Dgameserver.address). It speaks the client's framing: a kind byte, an unsigned
 * short length and the payload, plain both ways (it sends no key, so the client never switches to
 * XOR). It reads what PacketSender sends on the way in and in the world (the opening packet -27,
 * the client info and log in of kind -29, registering (118), choosing and creating a character
 * (-28), the party (-28, -20, -21), moving (1), the skill (107) and attack (60, 4), picking up
 * (-9), reviving (-10), using an item (11) and chat (-22)) and answers with the kinds of
 * NetListener, computed from a small world it keeps: the accounts registered on it and their
 * characters, the hunting map (71) with the player, three monsters, an NPC and another character
 * that walks back and forth by itself,
 * HP that falls when attacked, deaths, the player's kills, drops, the bag (with the one kind of
 * food the client's bot eats once the kills reach its limit) and a party the other character
 * joins. Next to the hunting map lies the town (72, with the NPC, NPC 13 and a character who
 * stands there): a move to an exit's spot followed by kind -17, as the client's trips send them,
 * takes the player through the exit. It uses an amount of a bag slot (kind 14, the amounts menu). The frames the client asks
 * for by id (FrameCache) get no answer: it has none of the game's art.
 *
 * Run: java stubs/GameServer.java [port]   (default 14444)
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameServer {
    // What the client sends (PacketSender's kinds and the sub-kinds of -29 and -28).
    static final byte OPEN = -27, LOGIN = -29, CLIENT_INFO = -125, AUTH = -127, REGISTER = 118,
            CHARACTER = -28, SELECT = -126, CREATE = -125, PARTY_NEW = -121, PARTY_LEAVE = -120,
            INVITE = -20, JOIN = -21, MOVE = 1, SKILL = 107, ATTACK_MOBS = 60,
            ATTACK_BOTH = 4, PICK_UP = -9, REVIVE = -10, USE_ITEM = 11, CHAT = -22;
    // The amounts menu's use of a bag slot (PacketSender.sendCappedInt): the slot and the count.
    static final byte USE_AMOUNT = 14;
    // What it answers: NetListener's kinds.
    static final byte MESSAGE = 2, CHARACTERS = 3, PLAYER = 4, ENTER = 5, MOB = 6, NPC = 7,
            ACTOR = 8, DROPS = 9, TEMPLATES = 10, CHAT_LINE = 11, BAG = 12, SKILLS = 13, PARTY = 14;

    // The world's fixed data: item and mob kinds (name, level), experience to pass each level
    // (by level; the last level is the highest).
    static final String[] ITEMS = {"Potion", "Fang", "Sword"};
    static final int[] ITEM_LEVELS = {1, 2, 3};
    static final String[] MOBS = {"Slime", "Wolf"};
    static final int[] MOB_LEVELS = {1, 3};
    static final long[] LEVEL_EXP = {0, 40, 120, 300, 700};
    static final int TILE = 24, BODY_SLOTS = 10;
    // FOOD is the item kind AutoPlay uses when the player's kills reach its limit; the kinds
    // between the named ones and it have no item.
    static final int POTION = 0, SWORD = 2, REACH = 24, FOOD = 257;

    // The maps, with ids that the client's area graph (WorldMap.adjacency) links: the hunting map
    // the player starts on, where the monsters are, and the town next to it (SettingsForm's
    // default town). MAPS: id, width and height in tiles. EXITS: each map's exits, the rectangle
    // (x, y to x2, y2, in pixels) and the map it leads to, in the order of the map's links in the
    // client's graph (WorldMap.stepUnit walks to the exit of the link's index; the graph links
    // 71 first to 72, and 72 first to 71).
    static final int HUNT = 71, TOWN = 72;
    static final int[][] MAPS = {{HUNT, 40, 20}, {TOWN, 30, 20}};
    static final int[][][] EXITS = {{{936, 216, 960, 264, TOWN}}, {{0, 216, 24, 264, HUNT}}};
    // What the client sends after its move to an exit's spot (PacketSender.sendNotify, no payload)
    static final byte EXIT = -17;

    static int mapIndex(int id) {
        for (int i = 0; i < MAPS.length; i++) {
            if (MAPS[i][0] == id) {
                return i;
            }
        }
        return 0;
    }

    static final class Account {
        String password;
        List<Character> characters = new ArrayList<>();
    }

    static final class Character {
        String name;
        int kind, id, kills, level = 1, hp = 100, maxHp = 100, mp = 50, maxMp = 50, gold = 10, x = 120,
                y = 240;
        // experience within the level, and in all
        long exp, totalExp, money;
        // the bag: template and count of each slot
        List<int[]> bag = new ArrayList<>();
        // the map the character is on
        int map = HUNT;
    }

    static final class Unit {
        int id, template, hp, x, y, group;
        String name;

        Unit(int id, int template, int hp, int x, int y, int group) {
            this.id = id;
            this.template = template;
            this.hp = hp;
            this.x = x;
            this.y = y;
            this.group = group;
        }
    }

    static final Map<String, Account> accounts = new HashMap<>();
    static int nextCharacterId = 1;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14444;
        try (ServerSocket server = new ServerSocket(port)) {
            System.out.println("GameServer listening on port " + port);
            while (true) {
                Socket socket = server.accept();
                new Thread(() -> new GameServer(socket).run()).start();
            }
        }
    }

    private final Socket socket;
    private DataOutputStream out;
    private Account account;
    private Character me;
    // the skill the client chose (107); the one skill a character learns is 0, at level 1
    private int skill = -1;
    private final List<Unit> mobs = new ArrayList<>();
    private final List<int[]> drops = new ArrayList<>();
    private Unit other;
    // the character who stands in the town
    private final Unit idler = new Unit(100001, 0, 100, 300, 300, 0);
    // the names in the player's party, its leader first
    private final List<String> party = new ArrayList<>();
    private int nextMobId = 1;

    GameServer(Socket socket) {
        idler.name = "Idler";
        this.socket = socket;
    }

    void run() {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = new DataOutputStream(s.getOutputStream());
            while (true) {
                byte kind = in.readByte();
                byte[] payload = new byte[in.readUnsignedShort()];
                in.readFully(payload);
                DataInputStream p = new DataInputStream(new java.io.ByteArrayInputStream(payload));
                System.out.println("received kind " + kind + ", " + payload.length + " bytes");
                handle(kind, p);
            }
        } catch (IOException e) {
            System.out.println("connection closed: " + e);
        }
    }

    void handle(byte kind, DataInputStream p) throws IOException {
        switch (kind) {
            case LOGIN:
                if (p.readByte() == AUTH) {
                    logIn(p.readUTF(), p.readUTF());
                }
                break;
            case REGISTER:
                register(p.readUTF(), p.readUTF());
                break;
            case CHARACTER: {
                byte sub = p.readByte();
                if (sub == SELECT) {
                    select(p.readUTF());
                } else if (sub == CREATE) {
                    create(p.readUTF(), p.readByte());
                } else if (sub == PARTY_NEW && me != null) {
                    party.clear();
                    party.add(me.name);
                    sendParty();
                } else if (sub == PARTY_LEAVE) {
                    party.clear();
                    sendParty();
                }
                break;
            }
            case MOVE:
                move(p.readShort(), p.readShort());
                break;
            case EXIT:
                goThroughExit();
                break;
            case SKILL:
                skill = p.readByte();
                break;
            case ATTACK_MOBS:
                while (p.available() > 0) {
                    attack(p.readByte());
                }
                break;
            case ATTACK_BOTH:
                for (int n = p.readByte(); n > 0; n--) {
                    attack(p.readByte());
                }
                break;
            case PICK_UP:
                pickUp();
                break;
            case REVIVE:
                if (me != null && me.hp <= 0) {
                    me.hp = me.maxHp;
                    me.x = 120;
                    me.y = 240;
                    sendPlayer();
                }
                break;
            case USE_ITEM:
                use(p.readByte());
                break;
            case CHAT:
                chat(p.readUTF(), p.readUTF());
                break;
            case USE_AMOUNT:
                useAmount(p.readByte(), p.readInt());
                break;
            case INVITE:
            case JOIN: {
                // the other character accepts an invitation to the player's party, or takes the
                // player into its own; a name of no character here reaches nobody, unanswered
                String name = p.readUTF();
                boolean theOther = other != null && other.name.equals(name);
                if (!theOther && !isCharacter(name)) {
                    break;
                }
                if (!theOther || (kind == INVITE && party.isEmpty())) {
                    message(name + " does not answer.");
                    break;
                }
                if (kind == JOIN) {
                    party.clear();
                    party.add(name);
                    party.add(me.name);
                } else if (!party.contains(name)) {
                    party.add(name);
                }
                sendParty();
                break;
            }
            default:
                // OPEN and the client info need no answer; other kinds are not part of this world
                break;
        }
    }

    // One message of NetListener's kinds: the payload written by body, framed as the client reads.
    interface Body {
        void write(DataOutputStream d) throws IOException;
    }

    synchronized void send(byte kind, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        out.writeByte(kind);
        out.writeShort(bytes.size());
        out.write(bytes.toByteArray());
        out.flush();
        System.out.println("sent kind " + kind + ", " + bytes.size() + " bytes");
    }

    void message(String text) throws IOException {
        send(MESSAGE, d -> d.writeUTF(text));
    }

    void register(String name, String password) throws IOException {
        synchronized (accounts) {
            if (name.isEmpty() || password.isEmpty()) {
                message("A name and a password are needed to register.");
            } else if (accounts.containsKey(name)) {
                message("The account " + name + " already exists.");
            } else {
                Account a = new Account();
                a.password = password;
                accounts.put(name, a);
                message("The account " + name + " is registered.");
            }
        }
    }

    void logIn(String name, String password) throws IOException {
        Account a;
        synchronized (accounts) {
            a = accounts.get(name);
        }
        if (a == null) {
            message("There is no account " + name + ".");
        } else if (!a.password.equals(password)) {
            message("Wrong password for " + name + ".");
        } else {
            account = a;
            sendTemplates();
            sendCharacters();
        }
    }

    void sendTemplates() throws IOException {
        send(TEMPLATES, d -> {
            // no frames in the frame table: this stand-in has none of the game's art
            d.writeShort(0);
            // four character part sprites of eight frames each
            d.writeByte(4);
            for (int sprite = 0; sprite < 4; sprite++) {
                d.writeByte(8);
                for (int frame = 0; frame < 8; frame++) {
                    d.writeShort(sprite * 8 + frame);
                    d.writeByte(0);
                    d.writeByte(0);
                }
            }
            d.writeShort(FOOD + 1);
            for (int i = 0; i <= FOOD; i++) {
                d.writeUTF(i < ITEMS.length ? ITEMS[i] : i == FOOD ? "Bread" : "");
                d.writeByte(i < ITEMS.length ? ITEM_LEVELS[i] : 1);
            }
            d.writeByte(MOBS.length);
            for (int i = 0; i < MOBS.length; i++) {
                d.writeUTF(MOBS[i]);
                d.writeByte(MOB_LEVELS[i]);
            }
            d.writeByte(LEVEL_EXP.length);
            for (long exp : LEVEL_EXP) {
                d.writeLong(exp);
            }
        });
    }

    void sendCharacters() throws IOException {
        send(CHARACTERS, d -> {
            d.writeByte(account.characters.size());
            for (Character c : account.characters) {
                d.writeUTF(c.name);
                d.writeInt(c.level);
                d.writeUTF("kind " + (c.kind + 1));
                d.writeByte(c.kind);
                // the head sprite is the kind's, the other three parts are shared
                d.writeByte(c.kind);
                d.writeByte(3);
                d.writeByte(3);
                d.writeByte(3);
            }
        });
    }

    // True when a character of a registered account has that name.
    static boolean isCharacter(String name) {
        synchronized (accounts) {
            for (Account a : accounts.values()) {
                for (Character c : a.characters) {
                    if (c.name.equals(name)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    void create(String name, int kind) throws IOException {
        synchronized (accounts) {
            if (isCharacter(name)) {
                message("The name " + name + " is taken.");
                return;
            }
            if (account == null || name.isEmpty() || account.characters.size() >= 3) {
                message("No character can be created here.");
                return;
            }
            Character c = new Character();
            c.name = name;
            c.kind = kind;
            c.id = nextCharacterId++;
            c.bag.add(new int[] {POTION, 3});
            c.bag.add(new int[] {FOOD, 1});
            account.characters.add(c);
        }
        sendCharacters();
    }

    // The character enters the map: the map, the player, the bag, the skills, then what is on it,
    // the monsters last.
    void select(String name) throws IOException {
        me = null;
        for (Character c : account == null ? new ArrayList<Character>() : account.characters) {
            if (c.name.equals(name)) {
                me = c;
            }
        }
        if (me == null) {
            message("There is no character " + name + ".");
            return;
        }
        mobs.clear();
        drops.clear();
        spawnMobs();
        if (other == null) {
            other = new Unit(100000, 0, 100, 160, 360, 0);
            other.name = "Wanderer";
            new Thread(this::wander).start();
        }
        sendMap();
        sendPlayer();
        sendBag();
        send(SKILLS, d -> {
            d.writeByte(1);
            d.writeByte(0);
            d.writeByte(1);
            d.writeShort(60);
            d.writeShort(40);
            d.writeInt(300);
        });
        sendMapContent();
    }

    // The map the character is on: id, size in tiles, one zone, and its exits.
    void sendMap() throws IOException {
        int[] map = MAPS[mapIndex(me.map)];
        int[][] exits = EXITS[mapIndex(me.map)];
        send(ENTER, d -> {
            d.writeShort(map[0]);
            d.writeShort(map[1]);
            d.writeShort(map[2]);
            d.writeByte(1);
            d.writeByte(exits.length);
            for (int[] exit : exits) {
                for (int i = 0; i < 4; i++) {
                    d.writeShort(exit[i]);
                }
            }
        });
    }

    // What is on the map: the NPC; in the town also NPC 13 (the one MenuController's 120 walks
    // to) and a character who stands there; on the hunting map the other character, the drops and
    // the monsters, last.
    void sendMapContent() throws IOException {
        send(NPC, d -> {
            // NPC 5, the keeper whose menu 4 holds the box and the bag (BoxItemTask, BagItemTask)
            d.writeShort(5);
            d.writeUTF("Keeper");
            d.writeShort(100);
            d.writeShort(230);
        });
        if (me.map != HUNT) {
            send(NPC, d -> {
                d.writeShort(13);
                d.writeUTF("Guide");
                d.writeShort(400);
                d.writeShort(230);
            });
            sendActor(idler);
            return;
        }
        sendActor(other);
        sendDrops();
        for (Unit mob : mobs) {
            sendMob(mob);
        }
    }

    // The client's kind -17, after its move to an exit's spot (WorldMap.stepUnit walks to a spot
    // just off the exit's edge): the player, within a tile of an exit of its map, goes through it
    // to the map it leads to, beside that map's exit back, and enters it.
    void goThroughExit() throws IOException {
        if (me == null || me.hp <= 0) {
            return;
        }
        for (int[] exit : EXITS[mapIndex(me.map)]) {
            if (me.x < exit[0] - TILE || me.x > exit[2] + TILE || me.y < exit[1] - TILE || me.y > exit[3] + TILE) {
                continue;
            }
            int[] to = MAPS[mapIndex(exit[4])];
            for (int[] back : EXITS[mapIndex(exit[4])]) {
                if (back[4] == me.map) {
                    me.x = Math.max(3 * TILE, Math.min(to[1] * TILE - 3 * TILE, (back[0] + back[2]) / 2));
                    me.y = Math.max(3 * TILE, Math.min(to[2] * TILE - 3 * TILE, (back[1] + back[3]) / 2));
                }
            }
            System.out.println(me.name + " goes from map " + me.map + " to map " + to[0]);
            me.map = to[0];
            sendMap();
            sendPlayer();
            sendMapContent();
            return;
        }
    }

    void spawnMobs() {
        mobs.add(new Unit(nextMobId++, 0, 30, 185, 240, 0));
        mobs.add(new Unit(nextMobId++, 0, 30, 220, 250, 0));
        mobs.add(new Unit(nextMobId++, 1, 80, 255, 230, 1));
    }

    void sendPlayer() throws IOException {
        send(PLAYER, d -> {
            d.writeInt(me.id);
            d.writeUTF(me.name);
            d.writeInt(me.level);
            d.writeInt(me.hp);
            d.writeInt(me.maxHp);
            d.writeInt(me.mp);
            d.writeInt(me.maxMp);
            d.writeLong(me.exp);
            d.writeLong(me.totalExp);
            d.writeInt(me.gold);
            d.writeLong(me.money);
            d.writeShort(me.x);
            d.writeShort(me.y);
            d.writeInt(me.kills);
        });
    }

    void sendBag() throws IOException {
        send(BAG, d -> {
            d.writeByte(me.bag.size());
            for (int[] slot : me.bag) {
                d.writeShort(slot[0]);
                d.writeInt(slot[1]);
            }
            // what the character wears: the sword in the first slot
            d.writeByte(BODY_SLOTS);
            for (int i = 0; i < BODY_SLOTS; i++) {
                d.writeShort(i == 0 ? SWORD : -1);
            }
        });
    }

    void sendMob(Unit mob) throws IOException {
        send(MOB, d -> {
            d.writeInt(mob.id);
            d.writeShort(mob.template);
            d.writeInt(mob.hp);
            d.writeShort(mob.x);
            d.writeShort(mob.y);
            d.writeByte(mob.group);
        });
    }

    void sendActor(Unit actor) throws IOException {
        send(ACTOR, d -> {
            d.writeInt(actor.id);
            d.writeUTF(actor.name);
            d.writeInt(5);
            d.writeShort(actor.x);
            d.writeShort(actor.y);
        });
    }

    void sendDrops() throws IOException {
        send(DROPS, d -> {
            d.writeByte(drops.size());
            for (int[] drop : drops) {
                d.writeShort(drop[0]);
                d.writeShort(drop[1]);
                d.writeShort(drop[2]);
            }
        });
    }

    void sendParty() throws IOException {
        send(PARTY, d -> {
            d.writeByte(party.size());
            for (String name : party) {
                d.writeInt(name.equals(me.name) ? me.id : other.id);
                d.writeUTF(name);
            }
        });
    }

    // The player walks inside the map (the other character walks by itself: wander).
    void move(int x, int y) throws IOException {
        if (me == null || me.hp <= 0) {
            return;
        }
        me.x = Math.max(0, Math.min(MAPS[mapIndex(me.map)][1] * TILE, x));
        me.y = Math.max(0, Math.min(MAPS[mapIndex(me.map)][2] * TILE, y));
        if (me.x != x || me.y != y) {
            sendPlayer();
        }
    }

    // The other character walks by itself while the connection lasts, a step of 6 every 300 ms,
    // back and forth between (160, 360) and (220, 360) on the hunting map, below the monsters; the
    // client hears of each step while the player is on that map.
    void wander() {
        try {
            for (int step = 6; !socket.isClosed(); ) {
                Thread.sleep(300);
                synchronized (this) {
                    if (other.x + step < 160 || other.x + step > 220) {
                        step = -step;
                    }
                    other.x += step;
                    Character c = me;
                    if (c != null && c.map == HUNT) {
                        sendActor(other);
                    }
                }
            }
        } catch (IOException | InterruptedException e) {
            System.out.println("the other character stops: " + e);
        }
    }

    // A hit on the mob of that id, when it lives and is in the skill's reach: its HP falls by
    // what the player's level gives, and it hits back; at 0 it dies, leaves a
    // drop and gives experience and gold. When the last one dies, three new ones come.
    void attack(int id) throws IOException {
        if (me == null || me.hp <= 0 || skill != 0) {
            return;
        }
        for (Unit mob : new ArrayList<>(mobs)) {
            if (mob.id != id || Math.abs(mob.x - me.x) > 60 + REACH || Math.abs(mob.y - me.y) > 40 + REACH) {
                continue;
            }
            mob.hp = Math.max(0, mob.hp - (8 + 4 * me.level));
            sendMob(mob);
            int level = MOB_LEVELS[mob.template];
            if (mob.hp > 0) {
                me.hp = Math.max(0, me.hp - 3 * level);
                sendPlayer();
                continue;
            }
            mobs.remove(mob);
            me.kills++;
            drops.add(new int[] {mob.template == 0 ? 1 : POTION, mob.x, mob.y});
            sendDrops();
            me.exp += 10 * level;
            me.totalExp += 10 * level;
            me.gold += 5 * level;
            if (me.level < LEVEL_EXP.length - 1 && me.exp >= LEVEL_EXP[me.level]) {
                me.exp -= LEVEL_EXP[me.level];
                me.level++;
            }
            sendPlayer();
            if (mobs.isEmpty()) {
                spawnMobs();
                for (Unit m : mobs) {
                    sendMob(m);
                }
            }
        }
    }

    // Takes the drops within reach of the player into the bag.
    void pickUp() throws IOException {
        if (me == null) {
            return;
        }
        int taken = 0;
        for (int[] drop : new ArrayList<>(drops)) {
            if (Math.abs(drop[1] - me.x) <= 2 * REACH && Math.abs(drop[2] - me.y) <= 2 * REACH) {
                drops.remove(drop);
                addToBag(drop[0]);
                taken++;
            }
        }
        if (taken == 0) {
            message("Nothing lies within reach of " + me.name + ".");
            return;
        }
        sendDrops();
        sendBag();
    }

    void addToBag(int template) {
        for (int[] slot : me.bag) {
            if (slot[0] == template) {
                slot[1]++;
                return;
            }
        }
        me.bag.add(new int[] {template, 1});
    }

    // A potion gives back 40 HP, food is eaten; other items can't be used.
    void use(int index) throws IOException {
        if (me == null || index < 0 || index >= me.bag.size()) {
            return;
        }
        int[] slot = me.bag.get(index);
        if (slot[0] != POTION && slot[0] != FOOD) {
            message(ITEMS[slot[0]] + " can't be used.");
            return;
        }
        if (slot[0] == POTION) {
            me.hp = Math.min(me.maxHp, me.hp + 40);
        }
        if (--slot[1] == 0) {
            me.bag.remove(index);
        }
        sendBag();
        sendPlayer();
    }

    // The amounts menu: count items of the slot used one after another, as use uses one; a count
    // over what the slot holds uses them all.
    void useAmount(int index, int count) throws IOException {
        if (me == null || index < 0 || index >= me.bag.size()) {
            return;
        }
        for (int n = Math.min(count, me.bag.get(index)[1]); n > 0; n--) {
            use(index);
        }
    }

    // A private line to the other character: it answers with what it was told.
    void chat(String to, String text) throws IOException {
        if (other != null && other.name.equals(to)) {
            send(CHAT_LINE, d -> {
                d.writeUTF(other.name);
                d.writeUTF(me.name + " said: " + text);
            });
        } else {
            message(to + " is not here.");
        }
    }
}
