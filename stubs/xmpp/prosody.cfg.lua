-- Stand-in for the live room's chat server (OpenFire): prosody, started by stubs.backend.A2Live with the environment
-- variable LIVE_XMPP_DIR (a folder made for the run: data, key.pem, cert.pem). Users log in with registered accounts
-- over TLS; the live stand-in speaks to them as the component room.chat.site-f.example.
run_as_root = true
data_path = ENV_LIVE_XMPP_DIR
certificates = ENV_LIVE_XMPP_DIR
log = { info = ENV_LIVE_XMPP_DIR .. "/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 25222 }
component_interfaces = { "127.0.0.1" }
component_ports = { 25347 }
authentication = "internal_hashed"
c2s_require_encryption = true
ssl = { key = ENV_LIVE_XMPP_DIR .. "/key.pem", certificate = ENV_LIVE_XMPP_DIR .. "/cert.pem" }
modules_enabled = { "roster", "saslauth", "tls", "disco", "ping" }
modules_disabled = { "s2s", "offline" }

VirtualHost "chat.site-f.example"

Component "room.chat.site-f.example"
    component_secret = "live"
