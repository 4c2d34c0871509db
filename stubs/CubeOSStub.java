/*
 * Stand-in for CubeOS, the device's operating system, which cannot run here. It is not part of
 * the server: it plays CubeOS's side of the file exchange so that a config change completes
 * without the device. It watches config/incoming and action/incoming below the given folder
 * (default "cubeos", made if missing), answers every request with an OK status under the
 * request's id in the matching outgoing folder, applies a config by storing it as
 * config/config.xml, and takes each answered request off its queue. It changes nothing on the
 * machine.
 *
 * Run beside the server, from the folder the server runs in:  java stubs/CubeOSStub.java cubeos
 */

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.OffsetDateTime;

import javax.xml.parsers.DocumentBuilderFactory;

public class CubeOSStub {

    private static final String NS = "http://www.heine.com/vellenix";

    public static void main(String[] args) throws Exception {
        File base = new File(args.length > 0 ? args[0] : "cubeos");
        for (String dir : new String[] { "config/incoming", "config/outgoing", "action/incoming", "action/outgoing" }) {
            new File(base, dir).mkdirs();
        }
        System.out.println("CubeOS stand-in watching " + base.getAbsolutePath());
        for (;;) {
            answer(new File(base, "config"), true);
            answer(new File(base, "action"), false);
            Thread.sleep(300);
        }
    }

    private static void answer(File folder, boolean bConfig) throws Exception {
        File[] requests = new File(folder, "incoming").listFiles((dir, name) -> name.endsWith(".xml"));
        for (File request : requests == null ? new File[0] : requests) {
            String id;
            try {
                id = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(request).getDocumentElement().getAttribute("id");
            } catch (Exception e) {
                continue; // still being written: next round
            }
            if (id.isEmpty()) {
                continue;
            }
            if (bConfig) {
                Files.copy(request.toPath(), new File(folder, "config.xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            String status = bConfig
                    ? "<CubeConfigStatus xmlns=\"" + NS + "\" id=\"" + id + "\" generated=\"" + OffsetDateTime.now() + "\">"
                            + ok("StatusLAN") + ok("StatusWirelessLAN") + ok("StatusSSH") + ok("StatusSMB") + ok("StatusBackup")
                            + "</CubeConfigStatus>"
                    : "<CubeActionStatus xmlns=\"" + NS + "\" id=\"" + id + "\" generated=\"" + OffsetDateTime.now() + "\">"
                            + ok("StatusAction") + "</CubeActionStatus>";
            // written aside, then moved in whole, so that the server never reads half a file
            File tmp = new File(folder, id + ".tmp");
            Files.write(tmp.toPath(), status.getBytes(StandardCharsets.UTF_8));
            Files.move(tmp.toPath(), new File(folder, "outgoing/" + id + ".xml").toPath(), StandardCopyOption.REPLACE_EXISTING);
            request.delete();
            System.out.println("answered " + (bConfig ? "config " : "action ") + id);
        }
    }

    private static String ok(String element) {
        return "<" + element + "><status>OK</status></" + element + ">";
    }
}
