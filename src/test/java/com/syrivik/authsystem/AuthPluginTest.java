/*
 * Tests the plugin end to end through the stub Server.main. Each test feeds console lines, each
 * naming a sender followed by a /command, op or an event word, and checks the printed replies.
 * assertRun swaps System.in and System.out around one full server run, which ends when the input
 * runs out. limpiar deletes the saved users file before each test, so each one starts with no
 * accounts. Calling assertRun twice in one test restarts the server over the same file.
 */
package com.syrivik.authsystem;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class AuthPluginTest {

    /**
     * Relative to the working directory, the same base that the stub JavaPlugin.getDataFolder
     * uses.
     */
    private static final File USERS = new File("plugins/AuthSystem/users.yml");

    @Before
    public void limpiar() {
        USERS.delete();
    }

    // Pasa las líneas al servidor y busca los textos, en orden, en su salida
    private static void assertRun(String lines, String... expected) throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each ", " becomes a line break, so one input line cannot itself contain a comma followed
        // by a space.
        System.setIn(new ByteArrayInputStream(lines.replace(", ", "\n").getBytes()));
        System.setOut(new PrintStream(out, true));
        Server.main(new String[0]);
        System.setOut(console);
        int at = 0;
        for (String text : expected) {
            // Each search starts at the previous match, so the expected texts pass only when they
            // appear in the given order.
            at = out.toString().indexOf(text, at);
            assertTrue(out + " sin: " + text, at >= 0);
        }
    }

    @Test
    public void registroGuardaLaCuentaTrasReiniciar() throws Exception {
        assertRun("ana /register, ana /register clave, ana /register clave, console /login x",
                "Uso: /register", "Registrado y logueado", "Ya est", "Solo jugadores pueden");
        // The file must hold only ana, with a 64-character lowercase hex password, which is the
        // length of a SHA-256 hex digest and not the plain clave.
        assertTrue(Files.readString(USERS.toPath()).matches("users:\\s+ana:\\s+password: [0-9a-f]{64}\\s*"));
        assertRun("ana join, ana /login otra, ana /login clave", "Bienvenido de nuevo", "incorrecta.", "Login exitoso!");
    }

    @Test
    public void sinSesionNadaPasa() throws Exception {
        assertRun("ana join, ana move, ana interact, ana chat hola, ana /login clave, ana /register clave, "
                + "ana interact, ana chat hola, ana quit, ana move, ana /changepassword clave x, ana /login clave, "
                + "ana move",
                "Bienvenido! Reg", "Debes registrarte", "ana move -> cancelado", "ana interact -> cancelado",
                "para chatear.", "ana chat hola -> cancelado", "No est", "ana interact -> permitido",
                "ana chat hola -> permitido", "Debes iniciar sesi", "ana move -> cancelado", "para usar comandos",
                "ana move -> permitido");
    }

    @Test
    public void cambioDeContrasena() throws Exception {
        assertRun("ana /register clave, ana /changepassword mala nueva, ana /changepassword clave nueva, ana quit, "
                + "ana /login clave, ana /login nueva", "no coincide", "cambiada con", "incorrecta.", "Login exitoso!");
    }

    @Test
    public void borrarUsuarioPideElPermiso() throws Exception {
        // /deleteuser works only after op. ANA removes the account registered as ana, so the next
        // join asks ana to register again.
        assertRun("ana /register clave, ana /deleteuser ana, ana op, ana /deleteuser eva, ana /deleteuser ANA, ana join",
                "No tienes permiso", "Ese usuario no est", "Usuario eliminado: ana", "Bienvenido! Reg");
    }
}
