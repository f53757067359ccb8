#!/usr/bin/env python3
# Stand-in for the app's REST backend (app.api.MidoApiService, base .../api/) and its offers and
# geolocation gateway (app.api.VelveTecOffersApi), because neither service can be had here.
# A small program of its own (Python 3 stdlib only): state lives in memory, seeded from seed.json
# beside it; request and response JSON use the field names of the app's own resource and response
# classes; errors come back as 4xx with the app's error JSON (RetrofitError fields).
# Usage: python3 stubs/backend/server.py --port N   (or env BACKEND_PORT; 0 picks a free port)
# The backend is served under /api/ and the gateway under /gateway/api/ (its paths also answer
# under /api/, as none clash). The SMS code a sign-in would text is printed on stdout. Also served:
# the realtime database tree (/rtdb/), the help desk (/helpdesk/api/v2/), the web wallet page
# (/wallet/load), the remote-config template (/remoteconfig/fetch) and test controls (/_control/,
# from 127.0.0.1): see the README.
import argparse, base64, json, os, random, re, struct, sys, threading, time, uuid, zlib
from email.parser import BytesParser
from datetime import datetime, timedelta, timezone
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, unquote, urlsplit

DAYS = ['MON', 'TUE', 'WED', 'THU', 'FRI', 'SAT', 'SUN']
LOCK = threading.RLock()


class ApiError(Exception):
    def __init__(self, status, code, message, title='Error'):
        super().__init__(message)
        self.status, self.code, self.message, self.title = status, code, message, title


def bad(code, msg, status=400):
    raise ApiError(status, code, msg)


def now():
    return datetime.now(timezone.utc).replace(microsecond=0)


def iso(dt):
    return dt.strftime('%Y-%m-%dT%H:%M:%S+0000') if dt else None


def nid():
    return str(uuid.uuid4())


def need(body, *names):
    for n in names:
        if not isinstance(body, dict) or body.get(n) in (None, '', []):
            bad('ERR_REQUIRED_FIELD_MISSING', 'Missing field: %s' % n)
    return [body[n] for n in names]


def phone_key(phone):
    # The app sends numbers as formatted ('+1650-253-0177'); a phone number is its digits (10 digits: US).
    d = re.sub(r'\D', '', phone or '')
    return '+' + ('1' + d if len(d) == 10 else d) if d else phone


class Phones(dict):
    # Accounts by phone number, whatever its formatting.
    def get(self, k, default=None):
        return dict.get(self, phone_key(k), default)

    def __contains__(self, k):
        return dict.__contains__(self, phone_key(k))

    def __setitem__(self, k, v):
        dict.__setitem__(self, phone_key(k), v)

    def __delitem__(self, k):
        dict.__delitem__(self, phone_key(k))

    def pop(self, k, *default):
        return dict.pop(self, phone_key(k), *default)


class Tree:
    # The realtime database the app listens to (stubs/android/.../firebase/database is its client):
    # one JSON tree served under /rtdb/ (its databases: 'main' for MidoService, 'chat' for group chat),
    # a version that every write raises, and the paths written, which clients long-poll for.
    def __init__(self):
        self.root, self.version, self.changes, self.cond, self.pushes = {}, 0, [], threading.Condition(), 0

    @staticmethod
    def parts(path):
        return [x for x in path.split('/') if x]

    def get(self, path):
        with self.cond:
            node = self.root
            for k in self.parts(path):
                node = node.get(k) if isinstance(node, dict) else None
            return json.loads(json.dumps(node))

    def set(self, path, value):
        keys = self.parts(path)
        with self.cond:
            if not keys:
                self.root = value if isinstance(value, dict) else {}
            else:
                node, trail = self.root, []
                for k in keys[:-1]:
                    trail.append((node, k))
                    if not isinstance(node.get(k), dict):
                        node[k] = {}
                    node = node[k]
                if value in (None, {}, []):
                    node.pop(keys[-1], None)
                    for parent, k in reversed(trail):  # empty nodes do not exist
                        if parent.get(k) == {}:
                            del parent[k]
                else:
                    node[keys[-1]] = json.loads(json.dumps(value))
            self.version += 1
            self.changes = self.changes[-500:] + [(self.version, '/'.join(keys))]
            self.cond.notify_all()

    def update(self, path, values):
        for k, v in (values or {}).items():
            self.set(path + '/' + k, v)

    def push(self, path, value):
        with self.cond:
            self.pushes += 1
            key = '-%013d%05d' % (int(datetime.now().timestamp() * 1000), self.pushes)  # sorts by time
        self.set(path + '/' + key, value)
        return key

    def wait(self, since, timeout):
        with self.cond:
            self.cond.wait_for(lambda: self.version > since, timeout if since >= 0 else 0)
            if since >= 0 and self.changes and self.changes[0][0] > since + 1:
                paths = ['']  # older than what is kept: everything may have changed
            else:
                paths = sorted({p for v, p in self.changes if v > since}) if since >= 0 else []
            return {'version': self.version, 'paths': paths}


RT = Tree()


def rtag():
    return str(int(datetime.now().timestamp() * 1000))


def rt_user(uid, what, value, key=None):
    # An event the app's MidoService hears at events/users/{uid}/{what} (a pushed child, or the node itself).
    path = 'main/events/users/%s/%s' % (uid, what)
    if key == '':
        RT.set(path, value)
    elif key:
        RT.set(path + '/' + key, value)
    else:
        RT.push(path, value)


class State:
    def __init__(self, seed):
        self.seed, self.rng = seed, random.Random(seed.get('rngSeed', 1))
        self.region = seed['region']
        self.regions = {x['regionId']: x for x in [seed['region']] + seed.get('regions', [])}  # self.region: the one served now
        self.accounts, self.phones, self.tokens, self.sms = {}, Phones(), {}, Phones()
        self.games = {g['gameId']: g for g in seed['games']}
        self.draws, self.clusters, self.tickets, self.carts, self.gifts = {}, {}, {}, {}, {}
        self.groups, self.subs, self.thanks, self.images, self.links = {}, {}, {}, {}, {}
        self.promos = {p['promoCodeNumber'].upper(): dict(p, redeemed=[], id=nid(),
                       expires=now() + timedelta(days=p.get('expiresInDays', 30))) for p in seed['promoCodes']}
        self.incentives, self.referrals, self.launches, self.events = {}, {}, [], []
        self.helpdesk_tickets = []
        for g in self.games.values():
            self.lay_draws(g)

    def region_games(self, rid=None):
        # A game is sold in the region its regionId names (the seed's first region when it names none).
        rid = rid or self.region['regionId']
        return [g for g in self.games.values() if g.get('regionId', self.seed['region']['regionId']) == rid]

    # ---- draws -------------------------------------------------------------------------------
    def draw_times(self, g, start, count, step):
        hh, mm = map(int, g['drawTime'].split(':'))
        days = {DAYS.index(d) for d in g['drawDays']}
        t, out = start.replace(hour=hh, minute=mm, second=0), []
        while len(out) < count:
            if t.weekday() in days and ((step > 0 and t > start) or (step < 0 and t <= start)):
                out.append(t)
            t += timedelta(days=step)
        return out

    def lay_draws(self, g):
        past = sorted(self.draw_times(g, now(), 8, -1))
        future = self.draw_times(g, now(), 4, 1)
        g['drawIds'], jackpot = [], float(g['jackpot'])
        for t in past + future:
            d = self.new_draw(g, t, jackpot)
            if t <= now():
                self.close_draw(d, self.random_numbers(g))
            jackpot += g['jackpotGrowth']
        self.relabel(g)

    def new_draw(self, g, t, jackpot):
        # gameDrawId is the game's draw number (the app steps it: next = n + 1).
        g['seq'] = g.get('seq', 1000) + 1
        d = {'drawId': '%s-%s' % (g['slug'], t.strftime('%Y%m%d')), 'gameId': g['gameId'], 'date': t,
             'jackpotValue': float(jackpot), 'result': None, 'closed': False, 'members': {}, 'gameDrawId': str(g['seq'])}
        self.draws[d['drawId']] = d
        g['drawIds'].append(d['drawId'])
        return d

    def relabel(self, g):
        # The app's draw states (Draw.STATE_*): COMPLETED_DRAW has its result, CLOSED_DRAW waits for it.
        current = None
        for i in g['drawIds']:
            d = self.draws[i]
            if d['result']:
                d['life'] = 'COMPLETED_DRAW'
            elif d['closed']:
                d['life'] = 'CLOSED_DRAW'
            elif current is None:
                d['life'], current = 'CURRENT_DRAW', d
            else:
                d['life'] = 'NEXT_DRAW'
        g['current'] = current['drawId']

    def random_numbers(self, g):
        lo, hi = map(int, g['regularNumbersRange'].split('-'))
        slo, shi = map(int, g['specialNumbersRange'].split('-'))
        reg = sorted(self.rng.sample(range(lo, hi + 1), g['regularNumbersCount']))
        spe = [self.rng.randint(slo, shi) for _ in range(g['specialNumbersCount'])]
        return ' '.join('%02d' % n for n in reg + spe)

    def close_draw(self, d, numbers):
        g = self.games[d['gameId']]
        mult = self.rng.choice(g['betMultipliers']) if g['betMultipliers'] else 1
        d['closed'] = True
        d['result'] = {'winningNumbers': numbers, 'betMultiplier': mult, 'jackpotValue': d['jackpotValue'],
                       'jackpotTotalWinners': 0}
        winners = [t for t in self.tickets.values() if t['drawId'] == d['drawId'] and self.prize_of(t)[2]]
        d['result']['jackpotTotalWinners'] = len(winners)
        self.checked(d)

    def tick(self):
        # Draws whose time has passed close with drawn numbers; the next one opens and autoplay buys.
        for g in self.games.values():
            cur = self.draws[g['current']]
            if cur['date'] <= now():
                self.roll(g, self.random_numbers(g))
        self.remind_gifts()

    def remind_gifts(self):
        # A gift waiting longer than the seed's giftReminderSeconds for its recipient: its sender hears of it
        # (events/users/{id}/resendGifts/{giftId}, MidoService.handleResendGifts), and home's board shows a reminder.
        for x in self.gifts.values():
            if x['status'] in ('SENT', 'PENDING') and not x.get('reminded') and \
                    now().timestamp() - x['sentAt'] >= self.seed['giftReminderSeconds']:
                x['reminded'] = True
                rt_user(x['senderId'], 'resendGifts', {
                    'giftId': x['giftId'], 'senderId': x['senderId'], 'recipientFirstName': x['recipientFirstName'] or '',
                    'recipientLastName': x['recipientLastName'] or '',
                    'daysReversion': str(int(now().timestamp() - x['sentAt']) // 86400)}, key=x['giftId'])

    def roll(self, g, numbers):
        # Closes the current draw: with numbers it is drawn at once, without it waits for them (CLOSED_DRAW).
        cur = self.draws[g['current']]
        cur['closed'] = True
        if numbers:
            self.close_draw(cur, numbers)
        hit = bool(cur['result']) and cur['result']['jackpotTotalWinners'] > 0
        last = self.draws[g['drawIds'][-1]]
        nxt_jackpot = float(g['jackpot']) if hit else cur['jackpotValue'] + g['jackpotGrowth']
        for i in g['drawIds']:
            d = self.draws[i]
            if not d['closed']:
                d['jackpotValue'] = nxt_jackpot
                nxt_jackpot += g['jackpotGrowth']
        self.new_draw(g, self.draw_times(g, last['date'], 1, 1)[0], nxt_jackpot)
        self.relabel(g)
        for d in (cur, self.draws[g['current']]):  # MidoService reloads each draw named here
            RT.set('main/events/games/%s/draws/%s' % (g['gameId'], d['drawId']),
                   {'drawId': d['drawId'], 'gameId': g['gameId'], 'eventType': d['life'], 'rTag': rtag()})
        for s in list(self.subs.values()):
            if s['gameId'] == g['gameId'] and s['status'] == 'ACTIVE':
                self.autoplay(s)

    def marked(self, g, d, t):
        # A ticket's numbers as its checked event lists them: each one the draw missed after a '-' (as prize_of matches).
        rc, win = g['regularNumbersCount'], d['result']['winningNumbers'].split()
        return ' '.join(n if (n in win[:rc] if i < rc else i < len(win) and n == win[i]) else '-' + n
                        for i, n in enumerate(t['numbers'].split()))

    def prize_of(self, t):
        """(matched regular, matched special, jackpot?, amount, free tickets) of a ticket."""
        d, g = self.draws[t['drawId']], self.games[t['gameId']]
        if not d['result']:
            return 0, 0, False, 0.0, 0
        rc = g['regularNumbersCount']
        win, mine = d['result']['winningNumbers'].split(), t['numbers'].split()
        mr = len(set(win[:rc]) & set(mine[:rc]))
        ms = sum(1 for a, b in zip(win[rc:], mine[rc:]) if a == b)
        for r, s, amount, jp in g['prizes']:
            if mr == r and ms == s:
                if amount == 'FREE_TICKET':
                    return mr, ms, False, 0.0, 1
                if jp:
                    return mr, ms, True, d['jackpotValue'], 0
                return mr, ms, False, float(amount) * (d['result']['betMultiplier'] if t['betTicket'] else 1), 0
        return mr, ms, False, 0.0, 0

    # ---- accounts ------------------------------------------------------------------------------
    def account(self, phone):
        uid = nid()
        a = {'userId': uid, 'phoneNumber': phone, 'firstName': None, 'lastName': None, 'emailAddress': None,
             'legalFirstName': None, 'legalLastName': None, 'birthday': None, 'timezoneId': None,
             'language': 'en', 'pushId': None, 'pushIdType': None, 'address': None, 'betGame': None,
             'gdpr': [{'typeGdprPermission': t, 'statePermission': False} for t in ('MY_DATA', 'OVER_18')],
             'verifications': [], 'pushTokens': [], 'alert': {'settingValue': 'JACKPOT_DEFAULT', 'didYouKnowMessage': True},
             'limits': [], 'exclusionUntil': None, 'favorites': {}, 'audit': [], 'feedsRead': set(),
             'offersRead': set(), 'image': None, 'purchased': 0, 'freeTickets': [], 'pending': None,
             'wallet': {'id': len(self.accounts) + 1, 'balanceAmount': float(self.seed.get('newAccountWalletBalance', 0)),
                        'loadAmount': 0.0, 'autoLoadTriggerAmount': 0.0, 'autoLoadAmount': 0.0, 'currency': 'USD',
                        'enableAutoLoad': False, 'links': []}}
        self.accounts[uid], self.phones[phone] = a, uid
        return a

    def login(self, a, device=None):
        token = 'Bearer ' + uuid.uuid4().hex
        self.tokens[token] = {'userId': a['userId'], 'deviceId': device}
        return token

    def log(self, a, cat, typ, key, values=None, objs=None, thanks_id=None):
        # An audit-trail entry as AuditTrailManager reads it: its category, eventType and text key (+ _V1);
        # objs are the eventTextObjectValues (gameId, groupId, senderUserId ... as objects).
        e = {'auditLogId': nid(), 'eventCategory': cat, 'eventType': typ, 'eventTextKey': key + '_V1',
             'eventTextValues': values or {}, 'eventTextObjectValues': objs, 'date': now(), 'thanksId': thanks_id}
        a['audit'].insert(0, e)
        rt_user(a['userId'], 'feeds/auditTrail', {'rtag': rtag(), 'lastAuditLogId': e['auditLogId']}, key='')
        return e

    def o_user(self, uid):
        a = self.accounts.get(uid) or {}
        return {'userId': uid, 'firstName': a.get('firstName'), 'lastName': a.get('lastName')}

    @staticmethod
    def o_game(g):
        return {'gameId': g['gameId'], 'gameName': g['gameName'], 'gameDisplayName': g['gameDisplayName']}

    @staticmethod
    def o_group(grp):
        return {'groupId': grp['groupId'], 'groupName': grp['groupName']}

    def v_game(self, g, **more):
        return dict(gameId=g['gameId'], gameName=g['gameName'], gameDisplayName=g['gameDisplayName'], **more)

    def checked(self, d):
        # A draw's result reached its tickets: each owner (each member, for a group's) is told.
        g = self.games[d['gameId']]
        for c in [c for c in self.clusters.values() if c['drawId'] == d['drawId'] and c['ticketIds']]:
            ts = [self.tickets[t] for t in c['ticketIds']]
            prizes = [self.prize_of(t) for t in ts]
            won, free = round(sum(p[3] for p in prizes), 2), sum(p[4] for p in prizes)
            vals = self.v_game(g, clusterId=c['clusterId'], drawId=d['drawId'], drawDate=iso(d['date']),
                               jackpotSize='%.0f' % d['jackpotValue'], winningNumbers=d['result']['winningNumbers'],
                               tickets=''.join(';%s%s' % (self.marked(g, d, t), '-%.2f' % p[3]) for t, p in zip(ts, prizes)),
                               betTickets=''.join(';%s' % str(t['betTicket']).lower() for t in ts), betPrice=str(g['betPrice']),
                               ticketCount=str(len(ts)), playerCount='1', totalWinnings='%.2f' % won,
                               totalFreeTicketsWinnings=str(free), groupId=c['groupId'], groupDrawId=d['drawId'],
                               betMultiplier=str(d['result']['betMultiplier']))
            grp = self.groups.get(c['groupId'] or '')
            if grp:
                mine = len(ts) / max(1, len(grp['members']))
                for uid in [u for u in grp['members'] if u in self.accounts]:
                    self.log(self.accounts[uid], 'CHECK_TICKETS', 'TicketCheckedGroup', 'TICKET_CHECKED_GROUP',
                             dict(vals, playerCount=str(len(grp['members'])), personalWinningAmount='%.2f' % (won * mine / len(ts)),
                                  personalFreeTicketsWinnings=str(free)), {'gameId': self.o_game(g), 'groupId': self.o_group(grp)})
            elif c['owner'] in self.accounts:
                gift = c['clusterType'] == 'GIFT'
                self.log(self.accounts[c['owner']], 'CHECK_TICKETS', 'TicketCheckedGift' if gift else 'TicketCheckedYou',
                         'TICKET_CHECKED_GIFT' if gift else 'TICKET_CHECKED_YOU', vals, {'gameId': self.o_game(g)})
            for uid in {u for u in [c['owner']] + list(grp['members'] if grp else []) if u in self.accounts}:
                rt_user(uid, 'checkGameDraw', {'rTag': 'gameDraw/readyCheck', 'gameDrawId': d['drawId'], 'gameName': g['gameName'],
                                               'clusterId': c['clusterId'], 'drawDate': iso(d['date']),
                                               'drawDay': d['date'].strftime('%A')}, key=c['clusterId'])

    def user(self, uid):
        a = self.accounts.get(uid)
        if not a:
            bad('ERR_ACCOUNT_NOT_FOUND', 'No such account', 404)
        return a

    # ---- orders and tickets ----------------------------------------------------------------------
    def check_numbers(self, g, numbers):
        parts = (numbers or '').split()
        rc, sc = g['regularNumbersCount'], g['specialNumbersCount']
        lo, hi = map(int, g['regularNumbersRange'].split('-'))
        slo, shi = map(int, g['specialNumbersRange'].split('-'))
        try:
            nums = [int(p) for p in parts]
        except ValueError:
            nums = []
        if (len(nums) != rc + sc or len(set(nums[:rc])) != rc or any(not lo <= n <= hi for n in nums[:rc])
                or any(not slo <= n <= shi for n in nums[rc:])):
            bad('ERR_TICKET_NUMBERS_INCORRECT_FORMAT', 'Numbers %r do not fit %s' % (numbers, g['gameName']))
        return ' '.join('%02d' % n for n in nums)

    def game(self, gid):
        g = self.games.get(str(gid)) or next((x for x in self.games.values() if gid in (x['slug'], x['gameName'])), None)
        if not g:
            bad('ERR_GAME_NOT_SUPPORTED', 'No such game: %s' % gid, 404)
        return g

    def draw(self, did):
        d = self.draws.get(did)
        if not d:
            bad('ERR_DRAW_NOT_FOUND', 'No such draw: %s' % did, 404)
        return d

    def line_price(self, g, bet, draws):
        return (g['ticketPrice'] + (g['betPrice'] if bet else 0)) * draws

    def fee(self, amount):
        fees = self.region.get('serviceFees') or []
        for f in fees:
            if f.get('tierRangeStart') is None or f['tierRangeStart'] <= amount <= f['tierRangeEnd']:
                return round(amount * f['feeAmount'] / 100 if 'PERCENTAGE' in f['feeType'] else f['feeAmount'], 2)
        last = max(fees, key=lambda f: f.get('tierRangeEnd') or 0) if fees else None
        return round(amount * last['feeAmount'] / 100 if last and 'PERCENTAGE' in last['feeType'] else 0, 2)

    def debit(self, a, amount, what):
        w = a['wallet']
        if a['exclusionUntil'] and a['exclusionUntil'] > now():
            bad('ERR_FEATURE_DENIED', 'Play is paused by your self-exclusion', 403)
        for lim in a['limits']:
            days = 1 if lim['limitType'] == 'DAILY' else 7 if lim['limitType'] == 'WEEKLY' else 30
            spent = sum(c['totalAmount'] for c in self.carts.values()
                        if c['userId'] == a['userId'] and c['date'] > now() - timedelta(days=days))
            if spent + amount > lim['spendingLimit']:
                bad('ERR_SPENDING_LIMIT_EXCEEDED', 'This order passes your %s spending limit' % lim['limitType'].lower(), 403)
        if w['balanceAmount'] + 1e-9 < amount:
            bad('ERR_PAYMENT_INSUFFICIENT_FUND', 'Wallet balance %.2f is less than %.2f for %s'
                % (w['balanceAmount'], amount, what), 402)
        w['balanceAmount'] = round(w['balanceAmount'] - amount, 2)

    def cluster(self, owner, draw_id, ctype, group=None, gift=None):
        c = {'clusterId': nid(), 'owner': owner, 'drawId': draw_id, 'clusterType': ctype, 'groupId': group,
             'giftId': gift, 'lifeCycleStatus': 'PURCHASED', 'ticketIds': [], 'claimed': False, 'hidden': False,
             'collected': False, 'reward': None}
        self.clusters[c['clusterId']] = c
        return c

    def add_ticket(self, c, g, numbers, bet, draws, ntype, advance, bundle=None, sub=None, buyer=None):
        t = {'ticketId': nid(), 'gameId': g['gameId'], 'drawId': c['drawId'], 'numbers': numbers, 'betTicket': bet,
             'numberType': ntype or 'HANDPICK', 'advanceType': advance or 'CURRENT_ONLY', 'ticketCount': draws,
             'clusterId': c['clusterId'], 'gameBundleId': bundle, 'subscriptionId': sub, 'buyer': buyer or c['owner'],
             'serialNumber': '%012d' % self.rng.randrange(10 ** 12), 'lifeCycleStatus': 'PURCHASED'}
        self.tickets[t['ticketId']] = t
        c['ticketIds'].append(t['ticketId'])
        return t

    def place_order(self, a, order, misc):
        if self.region and not self.region.get('checkoutAllowed'):
            bad('ERR_PROMOTION_REGION_NOT_ALLOW_PURCHASE_TICKET', 'Checkout is closed in this region', 403)
        lines = (order or {}).get('tickets') or []
        if not lines:
            bad('ERR_REQUIRED_FIELD_MISSING', 'The order has no tickets')
        priced, subtotal = [], 0.0
        for line in lines:
            g = self.game(line.get('gameId') or '')
            numbers = self.check_numbers(g, line.get('numbers'))
            did = line.get('drawId') or (line.get('draw') or {}).get('drawId') or g['current']
            d = self.draw(did)
            if d['closed'] or d['gameId'] != g['gameId']:
                bad('ERR_ORDER_EXPIRED_DRAW', 'Draw %s is closed' % did)
            draws = max(1, int(line.get('ticketCount') or 1))
            bet = bool(line.get('betTicket')) and g['betPrice'] > 0
            subtotal += self.line_price(g, bet, draws)
            priced.append((line, g, numbers, d, draws, bet))
        subtotal = round(subtotal, 2)
        total = round(subtotal + self.fee(subtotal), 2)
        cart_id = (misc or {}).get('cartID') or nid()
        if cart_id in self.carts:
            bad('ERR_ORDER_ALREADY_PLACED', 'Cart %s was ordered already' % cart_id, 409)
        self.debit(a, total, 'this order')
        order_no = 'M%08d' % (len(self.carts) + 1)
        made = {}
        for line, g, numbers, d, draws, bet in priced:
            gift, group = line.get('gift'), line.get('groupId')
            if group:
                self.group(group, a)
            ids = g['drawIds'][g['drawIds'].index(d['drawId']):][:draws]
            sub_id = None
            if line.get('subscription'):
                s = line['subscription']
                info = {'numberType': line.get('numberType') or 'HANDPICK', 'numbers': numbers, 'betTicket': bet}
                sub = next((x for x in self.subs.values() if x['accountId'] == a['userId'] and x['gameId'] == g['gameId']
                            and x['status'] in ('ACTIVE', 'PAUSED')), None)
                if sub:  # a game's autoplay is one (create offers only games without one): lines ordered for it join it
                    sub['ticketInfos'].append(info)
                else:
                    sub = self.new_sub(a, g, [info], int(s.get('numberOfDraw') or draws))
                    sub['orderNumber'] = order_no
                sub_id = sub['subscriptionId']
            for i in ids:
                key = (i, 'GROUP' if group else 'GIFT' if gift else 'ME', group or (id(gift) if gift else None))
                if key not in made:
                    made[key] = self.cluster(a['userId'], i, key[1], group=group)
                    if gift:
                        self.new_gift(a, made[key], gift.get('recipientContact') or gift, gift.get('recipientMessage'))
                self.add_ticket(made[key], g, numbers, bet, draws, line.get('numberType'), line.get('advanceType'),
                                line.get('gameBundleId'), sub_id)
        cart = {'cartId': cart_id, 'orderNumber': order_no, 'status': 'FINISHED', 'userId': a['userId'],
                'subTotalAmount': subtotal, 'totalAmount': total, 'date': now(),
                'clusterIds': [c['clusterId'] for c in made.values()], 'secure': False}
        self.carts[cart_id] = cart
        for sub in [x for x in self.subs.values() if x.get('orderNumber') == order_no]:
            self.log_sub(a, sub, 'CREATE')
        a['purchased'] += len(lines)
        self.log_order(a, cart, priced)
        for gid in {k[2] for k in made if k[1] == 'GROUP'}:  # the group's screens hear its draw changed
            group_event(self.groups[gid], a['userId'], 'groupUpdated')
        for did, _, gid in [k for k in made if k[1] == 'GROUP']:  # its members hear who bought for the draw, in which order
            RT.set('main/events/groups/%s/draws/%s/members' % (gid, did), {'groupId': gid, 'drawId': did, 'rTag': rtag(),
                                                                          'eventType': 'membersUpdated', 'orderId': order_no, 'userId': a['userId']})
        self.announce_order(a, cart, len(lines))
        print('Order %s for %s: %d line(s), %.2f charged' % (order_no, a['phoneNumber'], len(lines), total), flush=True)
        return cart

    def announce_order(self, a, cart, count):
        # The app hears the order completed and lists its clusters.
        rt_user(a['userId'], 'secureOrderCompleted', {'showModal': True, 'cartId': cart['cartId'], 'orderNumber': cart['orderNumber'],
                                                     'ticketsCount': count, 'userId': a['userId']})

    def log_order(self, a, cart, priced):
        # One entry an order: BUY_PURCHASE_YOU/GIFT/GROUP (_FUTURE for advance draws), or MULTI_GAMES.
        parts = {}
        for line, g, numbers, d, draws, bet in priced:
            grp = self.groups.get(line.get('groupId') or '')
            on = 'GROUP' if grp else 'GIFT' if line.get('gift') else 'INDIVIDUAL'
            x = parts.setdefault((g['gameId'], on, grp and grp['groupId']), dict(
                self.v_game(g), tickets=0, belongOn=on, groupId=grp and grp['groupId'], groupName=grp and grp['groupName'],
                betTicketCount=0, advanceDraws=0, currentDraws=1, quickPickTicketCount=0))
            x['tickets'] += 1
            x['betTicketCount'] += int(bet)
            x['advanceDraws'] = max(x['advanceDraws'], draws - 1)
        base = {'orderNumber': cart['orderNumber'], 'orderTotalAmount': cart['totalAmount'], 'paymentSourceId': 'MIDO_WALLET',
                'clusterId': (cart['clusterIds'] or [None])[0]}
        if len(parts) > 1:
            summary = {'details': list(parts.values()), 'paymentSourceId': 'MIDO_WALLET', 'orderNumber': cart['orderNumber'],
                       'ticketCount': sum(x['tickets'] for x in parts.values()), 'totalAmount': cart['totalAmount'],
                       'userId': a['userId']}
            return self.log(a, 'BUY', 'PurchaseMultiGames', 'BUY_PURCHASE_MULTI_GAMES', dict(base, orderSummary=json.dumps(summary)))
        x = list(parts.values())[0]
        future = '_FUTURE' if x['advanceDraws'] and x['belongOn'] != 'GIFT' else ''
        key, typ = {'INDIVIDUAL': ('BUY_PURCHASE%s_YOU' % future, 'PurchaseYou' + future.title()[1:]),
                    'GIFT': ('BUY_PURCHASE_GIFT', 'PurchaseGift'),
                    'GROUP': ('BUY_PURCHASE_GROUP' + future, 'PurchaseGroup' + future.title()[1:])}[x['belongOn']]
        grp = self.groups.get(x['groupId'] or '')
        return self.log(a, 'BUY', typ, key, dict(base, **self.v_game(self.games[x['gameId']], ticketCount=str(x['tickets']),
                                                                         betTicketCount=str(x['betTicketCount']),
                                                                         drawsNumber=str(x['advanceDraws'] + 1), groupId=x['groupId'])),
                        {'gameId': self.o_game(self.games[x['gameId']]), 'groupId': grp and self.o_group(grp)})

    # ---- subscriptions, gifts --------------------------------------------------------------------
    def new_sub(self, a, g, infos, draws):
        s = {'subscriptionId': nid(), 'accountId': a['userId'], 'gameId': g['gameId'], 'status': 'ACTIVE',
             'ticketInfos': infos, 'numberOfDraw': draws, 'remaining': max(0, draws - 1), 'canceledDate': None}
        self.subs[s['subscriptionId']] = s
        return s

    def autoplay(self, s):
        a, g = self.accounts.get(s['accountId']), self.games[s['gameId']]
        if not a or s['remaining'] <= 0:
            s['status'] = 'FINISHED' if a else 'CANCELED'
            return
        cost = sum(self.line_price(g, i.get('betTicket'), 1) for i in s['ticketInfos'])
        try:
            self.debit(a, round(cost + self.fee(cost), 2), 'autoplay')
        except ApiError as e:
            s['status'] = 'PAUSED'
            self.log_sub(a, s, 'PAUSED')
            return
        c = self.cluster(a['userId'], g['current'], 'ME')
        for i in s['ticketInfos']:
            self.add_ticket(c, g, i['numbers'], bool(i.get('betTicket')), 1, i.get('numberType'), 'CURRENT_ONLY',
                            sub=s['subscriptionId'])
        s['remaining'] -= 1
        self.log_sub(a, s, 'RE_BILL', clusterId=c['clusterId'])
        if s['remaining'] <= 0:  # its last draw is bought: the app offers to renew it
            s['status'] = 'FINISHED'
            rt_user(a['userId'], 'advancePlayFinished', {
                'advancePlay': str(s['numberOfDraw']), 'advancePlayId': s['subscriptionId'], 'drawId': g['current'],
                'gameId': g['gameId'], 'groupId': None, 'orderId': s.get('orderNumber'), 'rTag': rtag(), 'userId': a['userId'],
                'ticketNumbers': ':'.join(i['numbers'] for i in s['ticketInfos']),
                'numberType': s['ticketInfos'][0].get('numberType') if s['ticketInfos'] else None})

    def log_sub(self, a, s, event, **more):
        # Autoplay entries: one key each, the wording from eventTextValues.event (AuditTrailManager.purchaseSubscription).
        key = {'CREATE': 'BUY_PURCHASE_SUBSCRIPTION', 'RE_BILL': 'RE_BILL_SUBSCRIPTION', 'PAUSED': 'PAUSED_SUBSCRIPTION',
               'ACTIVATED': 'ACTIVATED_SUBSCRIPTION', 'CANCEL': 'CANCEL_SUBSCRIPTION', 'EDIT_NUMBERS': 'EDIT_NUMBERS_SUBSCRIPTION',
               'RECURRING': 'RECURRING_SUBSCRIPTION'}[event]
        g = self.games[s['gameId']]
        nxt = self.draws[g['current']]
        self.log(a, 'BUY', 'PurchaseSubscription', key, self.v_game(
            g, event=event, subscriptionId=s['subscriptionId'], date=iso(now()), nextDrawDate=iso(nxt['date']),
            ticketsPerDraw=str(len(s['ticketInfos'])), drawsNumber=str(s['numberOfDraw']), **more), {'gameId': self.o_game(g)})

    def new_gift(self, a, c, contact, message, bought=True):
        phones = [p.get('value') for p in (contact.get('phoneNumbers') or []) if p.get('value')] or \
            [contact.get('recipientPhoneNumber') or contact.get('phoneNumber')]
        emails = [e.get('value') for e in (contact.get('emailAddresses') or []) if e.get('value')] or \
            [contact.get('recipientEmailAddress') or contact.get('email')]
        ref = uuid.uuid4().hex[:10]
        gift = {'giftId': nid(), 'referenceId': ref, 'senderId': a['userId'], 'status': 'SENT', 'clusterId': c['clusterId'],
                'recipientFirstName': contact.get('firstName') or contact.get('recipientFirstName'),
                'recipientLastName': contact.get('lastName') or contact.get('recipientLastName'),
                'recipientPhoneNumber': phones[0], 'recipientEmailAddress': emails[0], 'recipientMessage': message,
                'recipientId': self.phones.get(phones[0]), 'resent': 0, 'sentAt': now().timestamp()}
        mido = ((contact.get('socialNetworks') or {}).get('mido') or {}).get('value')
        if mido in self.accounts:  # a contact who is a member: the gift goes to that account
            gift['recipientId'] = mido
        known = self.accounts.get(gift['recipientId'] or '') or {}
        gift['recipientFirstName'] = gift['recipientFirstName'] or known.get('firstName')
        gift['recipientLastName'] = gift['recipientLastName'] or known.get('lastName')
        self.gifts[gift['giftId']] = gift
        c['clusterType'], c['giftId'] = 'GIFT', gift['giftId']
        g = self.games[self.draws[c['drawId']]['gameId']]
        vals = self.v_game(g, giftId=gift['giftId'], clusterId=c['clusterId'], ticketCount=str(max(1, len(c['ticketIds']))),
                           onlyFirstNameRecipient=gift['recipientFirstName'], onlyLastNameRecipient=gift['recipientLastName'])
        if not bought:  # a purchase as a gift is told by its order's entry
            self.log(a, 'GIFT', 'GiftSendSender', 'GIFT_SEND_SENDER', vals, {'gameId': self.o_game(g)})
        self.gift_event(gift, 'Invitation', gift['recipientId'])
        print('Gift link for %s: /gift/%s' % (phones[0] or emails[0], ref), flush=True)
        return gift

    def gift_event(self, gift, event, uid):
        # What MidoService's gift listener hears (events/users/{uid}/gifts/{giftId}): it reloads the gift.
        if uid:
            rt_user(uid, 'gifts', {'giftId': gift['giftId'], 'eventType': event, 'rTag': rtag(), 'senderId': gift['senderId'],
                                   'recipientId': gift.get('recipientId')}, key=gift['giftId'])

    def find_gift(self, gid=None, ref=None):
        g = self.gifts.get(gid) if gid else next((x for x in self.gifts.values() if x['referenceId'] == ref), None)
        if not g:
            bad('ERR_GIFT_NOT_EXIST', 'This gift does not exist', 404)
        return g

    def group(self, gid, a=None):
        g = self.groups.get(gid)
        if not g or g['delete']:
            bad('ERR_GROUP_NOT_FOUND', 'No such group', 404)
        if a and a['userId'] not in g['members']:
            bad('ERR_REMOVE_GROUP_MEMBER_ACCOUNT_NOT_GROUP_MEMBER', 'You are not in this group', 403)
        return g


# ---- JSON views in the shapes of the app's classes ---------------------------------------------------
def link(base, rel, path, oid=None):
    return {'rel': rel, 'href': base + path, 'objectId': oid, 'linkObjectType': 0}


class View:
    def __init__(self, st, base):
        self.st, self.base = st, base
        self.root = base[:-len('api/')]

    def game(self, g):
        keys = ['gameId', 'gameDescription', 'gameName', 'gameDisplayName', 'gameType', 'gameProviderName',
                'regularNumbersRange', 'specialNumbersRange', 'regularNumbersCount', 'specialNumbersCount',
                'ticketPrice', 'betPrice']
        out = {k: g[k] for k in keys}
        # The app reads a game's pictures from its links by rel (Game.createUrls), each served by images/game-<id>.
        imgs = [link(self.base, rel, 'images/game-' + g['gameId']) for rel in
                ('thumbnail', 'image-grey', 'image', 'medium', 'skinny', 'skinny-default', 'skinny-jackpots', 'hot-numbers')]
        out.update(rtag=g['slug'], inRegionGame=True, gameTag=g['slug'], gameBundleId=None,
                   prizes=[{'regularNumbersMatchCount': r, 'specialNumbersMatchCount': s,
                            'prize': p if isinstance(p, (int, float)) else 0, 'jackpotPrice': jp} for r, s, p, jp in g['prizes']],
                   links=[link(self.base, 'self', 'games/' + g['gameId'], g['gameId']),
                          link(self.base, 'draws', 'games/%s/draws' % g['gameId'])] + imgs)
        return out

    def draw(self, d, members=None):
        g = self.st.games[d['gameId']]
        r = d['result']
        close = d['date'] - timedelta(hours=1)
        return {'drawId': d['drawId'], 'gameDrawId': d['gameDrawId'], 'gameId': g['gameId'], 'gameName': g['gameName'],
                'gameDescription': g['gameDescription'], 'drawDate': iso(d['date']), 'expectedCloseDate': iso(close),
                'date': iso(d['date']), 'expectedDate': iso(close), 'drawLifeCycle': d['life'],
                'state': d['life'], 'drawState': 'PLAYABLE' if d['life'] in ('CURRENT_DRAW', 'NEXT_DRAW') else 'CLOSED',
                'jackpotValue': d['jackpotValue'], 'jackpotEstimatedCashValue': round(d['jackpotValue'] * g['cashRatio'], 2),
                'rtag': d['drawId'], 'isCheckable': bool(r), 'groupMembers': members,
                'result': dict(r, links=[]) if r else None,
                'links': [link(self.base, 'self', 'draws/' + d['drawId'], d['drawId']),
                          link(self.base, 'prev', 'draws/%s/prev' % d['drawId'])]}

    def user(self, a):
        return {'userId': a['userId'], 'firstName': a['firstName'], 'lastName': a['lastName'],
                'links': [link(self.base, 'image', 'images/user-' + a['userId'])] if a['image'] else []}

    def login(self, a, token):
        # The web wallet's address and key reach the app through the realtime configs node (MidoService).
        cfg = {'html5OrderUrl': self.root + 'wallet/load', 'stripePubKey': 'pk_stand_in'}
        if RT.get('main/events/configs') != cfg:
            RT.set('main/events/configs', cfg)
        out = {k: a[k] for k in ('userId', 'phoneNumber', 'firstName', 'lastName', 'emailAddress', 'legalFirstName',
                                  'legalLastName', 'birthday', 'timezoneId', 'language', 'pushId', 'pushIdType',
                                  'address', 'betGame', 'verifications')}
        initials = ''.join(n[:1] for n in (a['firstName'], a['lastName']) if n).upper()  # the avatar's circle shows initials
        out.update(authenticationInfo=token, avatarName=initials, phoneNumberVerified='true',
                   gdprPermission=a['gdpr'], expiresIn=iso(now() + timedelta(days=30)),
                   referralUrl=self.st.links.get(a['userId']), links=self.user(a)['links'],
                   firebase={'authToken': uuid.uuid4().hex, 'dataUrl': self.root + 'rtdb/main'},
                   firebaseGroupChat={'authToken': uuid.uuid4().hex, 'dataUrl': self.root + 'rtdb/chat'})
        return out

    def ticket(self, t, with_cluster=False):
        st = self.st
        mr, ms, jp, amount, free = st.prize_of(t)
        d = st.draws[t['drawId']]
        c = st.clusters.get(t['clusterId'])
        gift = st.gifts.get(c['giftId']) if c and c['giftId'] else None
        sub = st.subs.get(t['subscriptionId']) if t['subscriptionId'] else None
        return {'ticketId': t['ticketId'], 'externalId': t['ticketId'], 'gameId': t['gameId'], 'drawId': t['drawId'],
                'numbers': t['numbers'], 'betTicket': t['betTicket'], 'numberType': t['numberType'],
                'advanceType': t['advanceType'], 'ticketCount': t['ticketCount'], 'gameBundleId': t['gameBundleId'],
                'groupId': c and c['groupId'], 'serialNumber': t['serialNumber'], 'lifeCycleStatus': t['lifeCycleStatus'],
                'matchedNumbers': mr + ms, 'isWinningTicket': bool(amount or free or jp), 'draw': self.draw(d),
                'gift': self.gift(gift) if gift else None,
                'subscription': {'subscriptionId': sub['subscriptionId'], 'numberOfDraw': sub['numberOfDraw'],
                                 'numberDrawsPerWeek': len(st.games[sub['gameId']]['drawDays'])} if sub else None,
                'result': {'winningNumbers': d['result']['winningNumbers'], 'winningAmount': amount,
                           'individualWinningAmount': amount, 'jackpotCurrency': 'USD',
                           'numberOfWinners': str(d['result']['jackpotTotalWinners']), 'links': []} if d['result'] else None,
                'ticketCluster': self.cluster(c, content=False) if with_cluster and c else None,
                'links': [link(self.base, 'self', 'clusters/%s/tickets' % t['clusterId'], t['ticketId'])]}

    def cluster(self, c, content=True):
        st = self.st
        d = st.draws[c['drawId']]
        ts = [st.tickets[i] for i in c['ticketIds']]
        grp = st.groups.get(c['groupId']) if c['groupId'] else None
        gift = st.gifts.get(c['giftId']) if c['giftId'] else None
        out = {'clusterId': c['clusterId'], 'clusterType': c['clusterType'], 'giftId': c['giftId'],
               'hasBeenCollected': c['collected'], 'lifeCycleStatus': c['lifeCycleStatus'], 'drawDate': iso(d['date']),
               'drawId': c['drawId'], 'ticketCount': len(ts), 'groupId': c['groupId'],
               'groupName': grp and grp['groupName'], 'groupImageUrl': grp and grp['urlImage'],
               'ticketsNumberStatus': 'READY', 'gift': self.gift(gift) if gift else None,
               'ticketReward': c['reward'],
               'links': [link(self.base, 'self', 'clusters/' + c['clusterId'], c['clusterId']),
                         link(self.base, 'tickets', 'clusters/%s/tickets' % c['clusterId'])]}
        if content:
            out['content'] = [self.ticket(t) for t in ts]
            out['firstTicket'] = out['content'][0] if ts else None
        return out

    def gift(self, g):
        st = self.st
        s = st.accounts.get(g['senderId']) or {}
        r = st.accounts.get(g.get('recipientId') or '') or {}
        c = st.clusters.get(g['clusterId'])
        return {'giftId': g['giftId'], 'referenceId': g['referenceId'], 'senderId': g['senderId'], 'status': g['status'],
                'clusterId': g['clusterId'], 'recipientId': g.get('recipientId'), 'recipientMessage': g['recipientMessage'],
                'recipientFirstName': g['recipientFirstName'], 'recipientLastName': g['recipientLastName'],
                'recipientPhoneNumber': g['recipientPhoneNumber'], 'recipientEmailAddress': g['recipientEmailAddress'],
                'senderFirstName': s.get('firstName'), 'senderLastName': s.get('lastName'),
                'recipientMidoId': r.get('userId'), 'recipientMidoFirstName': r.get('firstName'),
                'recipientMidoLastName': r.get('lastName'), 'claimUrl': self.base + 'preview/' + g['referenceId'],
                'tickets': ','.join(c['ticketIds']) if c else '',
                # the app reads a gift's id from its self link (Gift.getGiftId) and the sender's picture from sender-image
                'links': [link(self.base, 'self', 'gifts/' + g['giftId'], g['giftId'])]
                + ([link(self.base, 'sender-image', 'images/user-' + s['userId'])] if s.get('image') else [])}

    def member(self, g, uid, draw_id=None):
        st, m = self.st, self.st.groups[g['groupId']]['members'][uid]
        a = st.accounts.get(uid) or {}
        n = sum(len(c['ticketIds']) for c in st.clusters.values() if c['groupId'] == g['groupId'] and c['owner'] == uid
                and (draw_id is None or c['drawId'] == draw_id))
        out = {'userId': uid if a else None, 'groupId': g['groupId'], 'groupRole': m['role'], 'memberStatus': m['status'],
               'ticketCount': n, 'id': m['id'], 'groupMemberId': m['id'], 'firstName': a.get('firstName') or m.get('firstName'),
               'lastName': a.get('lastName') or m.get('lastName'), 'phoneNumber': a.get('phoneNumber') or m.get('phoneNumber'),
               'emailAddress': a.get('emailAddress'), 'joinedDate': iso(m['joined']), 'inviterId': m.get('inviter'),
               'referenceId': m['id'], 'message': g['groupMessage'], 'rtag': m['id']}
        mine = [c for c in st.clusters.values() if c['groupId'] == g['groupId'] and c['owner'] == uid and c['ticketIds']]
        out['stat'] = {'totalDrawsPlayed': str(len({c['drawId'] for c in mine})),  # Stat: the member's play in the group
                       'totalPurchasedTickets': str(sum(len(c['ticketIds']) for c in mine)), 'totalWinningAmount': '0',
                       'totalWinningTickets': '0', 'lastPlayed': None}
        if draw_id is not None:
            total = sum(len(c['ticketIds']) for c in st.clusters.values() if c['groupId'] == g['groupId'] and c['drawId'] == draw_id)
            out.update(drawId=draw_id, isMe=False, ownershipPercentage=round(100.0 * n / total, 2) if total else 0.0,
                       winningAmount=0.0, freeTicketsWinnings=0)
        return out

    def group(self, g, a):
        st = self.st
        uids = list(g['members'])
        me = g['members'].get(a['userId'])
        game = st.games.get((g['gameIds'] or ['1'])[0]) or st.games['1']
        return {'groupId': g['groupId'], 'groupName': g['groupName'], 'gameIds': g['gameIds'], 'suggestGameIds': g['gameIds'],
                'buyIn': g['buyIn'], 'groupMessage': g['groupMessage'], 'groupType': g['groupType'],
                'urlImage': g['urlImage'], 'urlThumbnail': g['urlImage'], 'urlSkinny': g['urlImage'], 'urlImageGray': g['urlImage'],
                'urlMembers': self.base + 'groups/%s/members' % g['groupId'], 'delete': g['delete'], 'rtag': g['groupId'],
                'chatUnreadCount': st_unread(g, a['userId']), 'referenceIds': [],
                'ticketCount': sum(len(c['ticketIds']) for c in st.clusters.values() if c['groupId'] == g['groupId']),
                'memberCount': len(uids), 'activeCount': sum(1 for m in g['members'].values() if m['status'] in (1, 2)),
                'status_Me': me['status'] if me else -1, 'groupMembers': [self.member(g, u) for u in uids],
                'me': self.member(g, a['userId']) if me else None, 'monarch': self.member(g, g['monarch']),
                'inviterAccount': self.member(g, me['inviter']) if me and me.get('inviter') in g['members'] else None,
                'currentGameDraw': self.draw(st.draws[game['current']]),
                'links': [link(self.base, 'self', 'groups/' + g['groupId'], g['groupId']),
                          link(self.base, 'members', 'groups/%s/members' % g['groupId'])]}

    def sub(self, s):
        g = self.st.games[s['gameId']]
        return {'subscriptionId': s['subscriptionId'], 'accountId': s['accountId'], 'gameId': g['gameId'],
                'gameName': g['gameName'], 'gameDisplayName': g['gameDisplayName'], 'status': s['status'],
                'ticketsPerDraw': len(s['ticketInfos']), 'numberOfDraw': s['numberOfDraw'],
                'canceledDate': iso(s['canceledDate']), 'endDate': iso(now() + timedelta(days=3.5 * (s['remaining'] + 1))),
                'country': self.st.region['country'], 'state': self.st.region['state'], 'ticketInfos': s['ticketInfos']}

    def region(self, ip=None, verified=False):
        r = self.st.region
        out = {k: v for k, v in r.items() if k != 'bounds'}
        img = self.base + 'images/region-' + r['regionId']
        out.update(ipAddress=ip, verified=verified, urlImageGame=img, urlImageGroup=img, urlImageTicket=img,
                   urlImagePanoramic=img, gameResourceList=[self.game(g) for g in self.st.region_games(r['regionId'])],
                   links=[link(self.base, 'games', 'regions/%s/games/list' % r['regionId'])])
        return out

    def thank(self, t):
        st = self.st
        gift = st.gifts.get(t.get('giftId') or '')
        grp = st.groups.get(t.get('groupId') or '')
        s, r = st.accounts.get(t['senderId']), st.accounts.get(t['recipientId'])
        return {'thanksId': t['thanksId'], 'auditLogExternalId': t['auditLogId'], 'orderNumber': t.get('orderNumber'),
                'senderId': t['senderId'], 'sender': self.user(s) if s else None, 'recipientId': t['recipientId'],
                'recipient': self.user(r) if r else None, 'status': t['status'], 'gift': self.gift(gift) if gift else None,
                'group': {'groupId': grp['groupId'], 'groupName': grp['groupName']} if grp else None}


def st_unread(g, uid):
    read = g['read'].get(uid, 0)
    return sum(1 for i, m in enumerate(g['messages']) if i >= read and m['userId'] != uid)


def err_json(e):
    return {'errorCode': e.code, 'errorTitle': e.title, 'errorMessage': e.message, 'messageTitle': e.title,
            'messageBody': e.message, 'operationId': nid(), 'messageFields': None}


# ---- endpoints ---------------------------------------------------------------------------------------
ROUTES = []


def route(verb, path, auth='yes'):
    rx = re.compile('^' + re.sub(r'\{(\w+)\}', r'(?P<\1>[^/]+)', path) + '$')

    def wrap(fn):
        ROUTES.append((verb, rx, fn, auth))
        return fn
    return wrap


def in_region(pos):
    try:
        lat, lng = (float(x) for x in unquote(pos).split(','))
    except (ValueError, AttributeError):
        bad('ERR_LOCATION_REQUIRED', 'Position must read "lat,lng"')
    for reg in S.regions.values():  # a location in a served region makes it the region served (the user is there)
        b = reg['bounds']
        if b['latMin'] <= lat <= b['latMax'] and b['lngMin'] <= lng <= b['lngMax']:
            S.region = reg
            return True
    return False


# start-up and region
@route('POST', 'launch', auth='opt')
def launch(r):
    need(r.body, 'deviceId')
    S.launches.append(dict(r.body, userId=r.a and r.a['userId'], at=iso(now())))
    return {'apiVersion': '2', 'rawData': None}  # LegalAboutViewModel shows it as "API v" + version


@route('GET', 'config/client/android', auth='no')
def client_config(r):
    return S.seed['clientConfig']


@route('GET', 'regions/current/ip', auth='opt')
def region_ip(r):
    return r.v.region(r.q.get('dirIp') or r.ip)


@route('GET', 'regions/current/geo-position/{pos}', auth='no')
def region_geo(r):
    if not in_region(r.p['pos']):
        bad('ERR_REGION_NOT_FOUND', 'No service at this position', 404)
    return r.v.region(r.ip, verified=True)


@route('GET', 'regions/current', auth='opt')  # also before sign-in (RegistrationProvider.fetchCurrentRegion)
def region_current(r):
    pos = r.h.get('Geo-Position')
    ok = bool(pos) and in_region(pos)
    return {'geo': {'country': S.region['country'], 'region': S.region['state']}, 'region': r.v.region(r.ip, ok)}


@route('GET', 'regions/current/verify')
def region_verify(r):
    pos = r.h.get('Geo-Position')
    out = r.v.region(r.ip, bool(pos) and in_region(pos))
    out['checkoutAllowed'] = out['checkoutAllowed'] and out['verified']
    return out


def region_of(rid):
    reg = next((x for x in S.regions.values() if rid in (x['regionId'], str(x['id']))), None)
    if not reg:
        bad('ERR_REGION_NOT_FOUND', 'No such region: %s' % rid, 404)
    return reg['regionId']


@route('GET', 'regions/{rid}/games/list')
def region_games(r):
    return [r.v.game(g) for g in S.region_games(region_of(r.p['rid']))]


@route('GET', 'regions/{rid}/games/bundles')
def bundles(r):
    region_of(r.p['rid'])
    out = []
    for b in S.seed['bundles']:
        cfg = [{'gameId': gid, 'numberOfTicket': n, 'enforceBet': bet, 'gameResource': r.v.game(S.games[gid])}
               for gid, n, bet in b['configs']]
        out.append({'name': b['name'], 'internalId': b['internalId'], 'externalId': b['externalId'], 'status': b['status'],
                    'enforceBet': b['enforceBet'], 'price': b['price'], 'numberOfTicket': sum(c['numberOfTicket'] for c in cfg) // len(cfg),
                    'bundleGameConfigurations': cfg,
                    'bundleThumbnailImageUrl': r.v.base + 'images/' + b['externalId']})
    return out


# sign-in and account
@route('POST', 'signin/sms', auth='no')
def signin_sms(r):
    phone, = need(r.body, 'phoneNumber')
    if not re.fullmatch(r'\+\d{10,15}', phone_key(phone)):
        bad('ERR_INVALID_PHONE_NUMBER', 'Phone number %r is not valid' % phone)
    code = '%04d' % random.randrange(10 ** 4)  # the app's code fields take 4 digits
    S.sms[phone] = code
    print('SMS code for %s: %s' % (phone, code), flush=True)
    a = S.accounts.get(S.phones.get(phone, ''))
    return {'message': 'A verification code was sent to %s' % phone, 'phoneNumber': phone,
            'account': {'userId': a['userId'], 'firstName': a['firstName'], 'lastName': a['lastName']} if a else None}


@route('POST', 'signin', auth='no')
def signin(r):
    phone, code = need(r.body, 'phoneNumber', 'verificationCode')
    if S.sms.get(phone) != code:
        bad('ERR_INVALID_VERIFICATION_CODE', 'The verification code is not correct')
    del S.sms[phone]
    a = S.accounts.get(S.phones.get(phone, '')) or S.account(phone_key(phone))
    S.log(a, 'ACCOUNT', 'AccountLastLogin', 'ACCOUNT_LAST_LOGIN', {'loginType': 'SMS'})
    return r.v.login(a, S.login(a, r.body.get('deviceId')))


@route('POST', 'login/refresh')
def refresh(r):
    need(r.body, 'deviceId')
    return r.v.login(r.a, S.login(r.a, r.body['deviceId']))


def set_fields(a, body, names):
    for n in names:
        if body.get(n) is not None:
            if n == 'emailAddress' and any(x['emailAddress'] == body[n] and x is not a for x in S.accounts.values()):
                bad('ERR_EMAIL_ALREADY_ASSIGNED', 'This email belongs to another account', 409)
            a[n] = body[n]


@route('PUT', 'account')
def patch_account(r):
    new = not r.a['firstName']
    set_fields(r.a, r.body or {}, ['firstName', 'lastName', 'emailAddress', 'legalFirstName', 'legalLastName',
                                   'timezoneId', 'pushId', 'pushIdType'])
    ref = (r.body or {}).get('promotionShareLinkId')
    if new and ref in S.incentives:
        try:  # a new user from an incentive link gets its ticket as claimCheck/claimFinish give it
            incentive_claim(r, incentive_ok(r, ref=ref))
        except ApiError as e:
            print('Incentive %s not claimed: %s' % (ref, e.message), flush=True)
    return r.v.login(r.a, r.token)


@route('POST', 'account/update')
def update_profile(r):
    a, body = r.a, r.body or {}
    pay, code = body.get('updatePayload') or {}, body.get('verificationCode')
    set_fields(a, pay, ['firstName', 'lastName', 'birthday'])
    if pay.get('phoneNumber'):
        pay['phoneNumber'] = phone_key(pay['phoneNumber'])
    change = {k: pay[k] for k in ('emailAddress', 'phoneNumber') if pay.get(k) and pay[k] != a[k]}
    if change.get('phoneNumber') in S.phones:
        bad('ERR_PHONE_ALREADY_ASSIGNED', 'This phone number belongs to another account', 409)
    if change and not code:
        a['pending'] = dict(change, code='%04d' % random.randrange(10 ** 4))
        print('SMS code for %s: %s' % (change.get('phoneNumber') or a['phoneNumber'], a['pending']['code']), flush=True)
    elif change or code:
        p = a['pending'] or {}
        if not code or p.get('code') != code:
            bad('ERR_INVALID_VERIFICATION_CODE', 'The verification code is not correct')
        if 'phoneNumber' in p:
            del S.phones[a['phoneNumber']]
            S.phones[p['phoneNumber']] = a['userId']
        set_fields(a, p, ['emailAddress', 'phoneNumber'])
        a['pending'] = None
    return r.v.login(a, r.token)


@route('PUT', 'account/image')
def account_image(r):
    if not r.raw:
        bad('ERR_REQUIRED_FIELD_MISSING', 'No image')
    S.images['user-' + r.a['userId']], r.a['image'] = r.raw, True
    return r.v.login(r.a, r.token)


@route('PUT', 'accounts/bets')
def account_bets(r):
    bet, = need(r.body, 'betGame')
    r.a['betGame'] = bet
    return {'betGame': bet, 'accountId': r.a['userId']}


@route('GET', 'accounts/{uid}')
def get_user(r):
    # A member's account; a group member invited by phone without one answers with the names the invitation gave.
    m = next((g['members'][r.p['uid']] for g in S.groups.values() if r.p['uid'] in g['members']), None)
    if r.p['uid'] not in S.accounts and m:
        return {'userId': r.p['uid'], 'firstName': m.get('firstName'), 'lastName': m.get('lastName'), 'links': []}
    return r.v.user(S.user(r.p['uid']))


@route('GET', 'account/status')
def player_status(r):
    return {'playerStatus': 'PLAYER' if r.a['purchased'] else 'NEW', 'numberPurchased': r.a['purchased']}


@route('GET', 'account/alertPreference')
def get_alert(r):
    return r.a['alert']


@route('POST', 'account/alertPreference')
def set_alert(r):
    v, = need(r.body, 'settingValue')
    r.a['alert'] = {'settingValue': v, 'didYouKnowMessage': bool(r.body.get('didYouKnowMessage'))}
    return {}


@route('GET', 'account/spendingLimit')
def get_limits(r):
    return r.a['limits']


@route('POST', 'account/spendingLimit')
def set_limits(r):
    if not isinstance(r.body, list) or any(x.get('limitType') not in ('DAILY', 'WEEKLY', 'MONTHLY')
                                           or not isinstance(x.get('spendingLimit'), (int, float))
                                           or x['spendingLimit'] < 0 for x in r.body):
        bad('ERR_REQUIRED_FIELD_MISSING', 'Each limit needs limitType DAILY/WEEKLY/MONTHLY and spendingLimit >= 0')
    r.a['limits'] = [{'limitType': x['limitType'], 'spendingLimit': float(x['spendingLimit'])} for x in r.body]
    return {}


@route('POST', 'account/playExclusion')
def play_exclusion(r):
    if not isinstance((r.body or {}).get('exclusionValue'), int) or r.body['exclusionValue'] < -1:
        bad('ERR_REQUIRED_FIELD_MISSING', 'exclusionValue (days, -1 for permanent) is required')
    if r.a['exclusionUntil'] and r.a['exclusionUntil'] > now():
        bad('ERR_CANNOT_CHANGE_SELF_EXCLUSION_THIS_TIME', 'A self-exclusion is already running', 409)
    r.a['exclusionUntil'] = datetime.max.replace(tzinfo=timezone.utc) if r.body['exclusionValue'] == -1 \
        else now() + timedelta(days=r.body['exclusionValue'])
    return {}


@route('POST', 'account/updateGdprInfo')
def gdpr(r):
    perms, = need(r.body, 'gdprPermission')
    old = {p['typeGdprPermission']: p for p in r.a['gdpr']}
    old.update({p['typeGdprPermission']: {'typeGdprPermission': p['typeGdprPermission'],
                                          'statePermission': p.get('statePermission')} for p in perms})
    r.a['gdpr'] = list(old.values())
    return {}


@route('PUT', 'account/pushTokens')
def push_token(r):
    pid, = need(r.body, 'pushId')
    r.a['pushTokens'] = [t for t in r.a['pushTokens'] if t['deviceId'] != r.body.get('deviceId')] + \
        [{'pushId': pid, 'pushIdType': r.body.get('pushIdType'), 'deviceId': r.body.get('deviceId')}]
    r.a['pushId'], r.a['pushIdType'] = pid, r.body.get('pushIdType')
    return {}


@route('POST', 'logout')
def logout(r):
    dev = (r.body or {}).get('deviceId')
    r.a['pushTokens'] = [t for t in r.a['pushTokens'] if dev and t['deviceId'] != dev]
    S.tokens.pop(r.token, None)
    S.log(r.a, 'ACCOUNT', 'AccountLastLogout', 'ACCOUNT_LAST_LOGOUT')
    return {}


@route('POST', 'account/delete')
def delete_account(r):
    need(r.body, 'deviceId')
    uid = r.a['userId']
    for t in [t for t, v in S.tokens.items() if v['userId'] == uid]:
        del S.tokens[t]
    S.phones.pop(r.a['phoneNumber'], None)
    del S.accounts[uid]
    for s in S.subs.values():
        if s['accountId'] == uid:
            s['status'] = 'CANCELED'
    return {}


@route('POST', 'verify/ageVerification')
def verify_age(r):
    b, = need(r.body, 'birthday')
    born = None
    for fmt in ('%Y-%m-%d', '%m/%d/%Y', '%m-%d-%Y', '%Y/%m/%d'):
        try:
            born = datetime.strptime(b[:10], fmt)
        except ValueError:
            pass
    if not born:
        bad('ERR_REQUIRED_FIELD_MISSING', 'birthday must read yyyy-MM-dd or MM/dd/yyyy')
    today = datetime.now()
    age = today.year - born.year - ((today.month, today.day) < (born.month, born.day))  # 18 on the birthday itself
    if age < 18:
        bad('ERR_BIRTHDAY_TOO_RECENT', 'You must be 18 or older to play')
    r.a['birthday'] = b
    st = r.body.get('state') or S.region['state']
    v = {'fieldType': 'AGE', 'fieldValue': b, 'verifierType': r.body.get('entryMethod') or 'MANUAL',
         'verificationMessage': 'Age verified', 'verificationDate': iso(now()), 'verified': True, 'stateVerified': {st: True}}
    r.a['verifications'] = [x for x in r.a['verifications'] if x['fieldType'] != 'AGE'] + [v]
    return v


@route('GET', 'account/vanityBranch')
def get_share(r):  # the server holds a link for each user: made here when missing
    uid = r.q.get('user_id') or r.a['userId']
    return {'link': S.links[uid]} if uid in S.links else create_share(r)


@route('GET', 'account/createVanityBranch')
def create_share(r):
    uid = r.q.get('user_id') or r.a['userId']
    S.user(uid)
    S.links[uid] = r.v.base.replace('/api/', '/share/') + uuid.uuid4().hex[:8]
    return {'link': S.links[uid]}


@route('GET', 'auditLogs')
def audit(r):
    page, size = int(r.q.get('page') or 0), int(r.q.get('size') or 20)
    logs = r.a['audit']
    chunk = logs[page * size:(page + 1) * size]
    return {'content': [dict({k: v for k, v in e.items() if k != 'date' and v is not None}, eventDate=iso(e['date']),
                             eventState='DONE', links=[]) for e in chunk],
            'links': [], 'self': r.path, 'next': 'auditLogs?page=%d&size=%d' % (page + 1, size) if len(logs) > (page + 1) * size else None,
            'page': {'number': page, 'size': size, 'totalElements': len(logs), 'totalPages': -(-len(logs) // size)}}


# games and draws
@route('GET', 'games/numbers')
def hot_numbers(r):
    out = []
    for gid in (r.q.get('gameIds') or ','.join(S.games)).split(','):
        g = S.game(gid.strip())
        rc, reg, spe = g['regularNumbersCount'], {}, {}
        for i in g['drawIds']:
            res = S.draws[i]['result']
            if res:
                nums = res['winningNumbers'].split()
                for n in nums[:rc]:
                    reg[n] = reg.get(n, 0) + 1
                for n in nums[rc:]:
                    spe[n] = spe.get(n, 0) + 1
        top = lambda m, k: sorted(sorted(m), key=lambda n: -m[n])[:k]
        out.append({'gameId': g['gameId'], 'gameName': g['gameName'], 'hotRegulars': top(reg, rc), 'hotSpecials': top(spe, 1)})
    return {'games': out}


@route('GET', 'games/{gid}')
def get_game(r):
    return r.v.game(S.game(r.p['gid']))


@route('GET', 'games/{gid}/draws')
def game_draws(r):
    return [r.v.draw(S.draws[i]) for i in S.game(r.p['gid'])['drawIds']]


@route('POST', 'games/{gid}/draws/current')
def submit_winning(r):
    g = S.game(r.p['gid'])
    nums, = need(r.body, 'winningNumbers')
    S.roll(g, S.check_numbers(g, nums))
    return {}


@route('GET', 'draws')
def current_draws(r):
    return [r.v.draw(S.draws[g['current']]) for g in S.region_games()]


@route('GET', 'draws/{did}')
def get_draw(r):
    return r.v.draw(S.draw(r.p['did']))


@route('GET', 'draws/{did}/prev')
def prev_draws(r):
    d = S.draw(r.p['did'])
    ids = S.games[d['gameId']]['drawIds']
    before = [S.draws[i] for i in reversed(ids[:ids.index(d['drawId'])]) if S.draws[i]['result']]
    page, count = int(r.q.get('page') or 0), int(r.q.get('count') or 10)
    return [r.v.draw(x) for x in before[page * count:(page + 1) * count]]


@route('POST', 'draws/updateEventCheckGameDraw')
def check_game_draw(r):
    cid, = need(r.body, 'clusterId')
    own_cluster(r, cid)
    S.events.append(dict(r.body, at=iso(now())))
    return {}


# orders, wallet, payments
@route('POST', 'tokens')
def purchase_tokens(r):
    typ, = need(r.body, 'type')

    def dec(s):
        try:
            return json.loads(base64.b64decode(s).decode('utf-8')) if s else None
        except (ValueError, UnicodeDecodeError):
            bad('ERR_REQUIRED_FIELD_MISSING', 'data/miscData must be Base64 JSON')
    tok = dict(r.body, tokenId=uuid.uuid4().hex, imageChecksum=None)
    if typ == 'ORDER':
        res, misc = dec(r.body.get('data')), dec(r.body.get('miscData'))
        cart = S.place_order(r.a, (res or {}).get('order'), misc)
        cart['token'] = tok['tokenId']
        tok['miscData'] = base64.b64encode(json.dumps(dict(misc or {}, cartID=cart['cartId'])).encode()).decode()
    return tok


def cart_json(r, cart):
    return {'cartId': cart['cartId'], 'status': cart['status'],
            'order': {'cartId': cart['cartId'], 'orderNumber': cart['orderNumber'], 'orderDate': iso(cart['date']),
                      'totalAmount': cart['totalAmount'], 'subTotalAmount': cart['subTotalAmount'],
                      'serviceFeeAmount': round(cart['totalAmount'] - cart['subTotalAmount'], 2), 'salesTaxAmount': 0.0,
                      'description': 'Order to buy tickets',
                      'tickets': [{'ticketId': t, 'clusterId': c} for c in cart['clusterIds'] for t in S.clusters[c]['ticketIds']]},
            'purchasedClusters': [r.v.cluster(S.clusters[c]) for c in cart['clusterIds'] if c in S.clusters]}


def own_cart(r, key):
    cart = S.carts.get(key) or next((c for c in S.carts.values() if c['orderNumber'] == key), None)
    if not cart or cart['userId'] != r.a['userId']:
        bad('ERR_ORDER_NOT_FOUND', 'No such order', 404)
    return cart


@route('GET', 'orders')
def get_cart(r):
    return cart_json(r, own_cart(r, r.q.get('cartId') or ''))


@route('GET', 'orders/checkOrder')
def check_order(r):
    return {'haveOrder': any(c['userId'] == r.a['userId'] for c in S.carts.values())}


@route('GET', 'orders/{no}')
def get_order(r):
    return cart_json(r, own_cart(r, r.p['no']))['order']


@route('PUT', 'orders/updateEventSecureOrderCompleted')
def secure_order(r):
    no, = need(r.body, 'orderNumber')
    own_cart(r, no)['secure'] = True
    return {}


@route('GET', 'payments/payon/allowNewPaymentTransaction/{uid}')
def allow_payment(r):
    # The app asks with the user's id before checkout; no payment of the stand-in is ever left half done.
    return {'allowNewTransaction': r.p['uid'] == r.a['userId']}


@route('GET', 'payments/mido-wallet')
def wallet(r):
    return dict(r.a['wallet'], links=[link(r.v.base, 'self', 'payments/mido-wallet')])


@route('GET', 'payments')
def payments(r):
    w = r.a['wallet']
    return [{'paymentName': 'Wallet', 'paymentType': 'MIDO_WALLET', 'availableBalanceAmount': w['balanceAmount'],
             'pendingBalanceAmount': 0.0, 'status': 'ACTIVE', 'primary': True, 'withdrawAllowed': True,
             'accountNumber': str(w['id']), 'links': []}]


@route('POST', 'payments/mido-wallet/changeFirebaseUpdateLoad')
def wallet_load(r):
    # The app tells that it showed a load or withdrawal heard at events/users/{uid}/wallet (event CREDIT_SHOW ...).
    event, = need(r.body, 'event')
    node = RT.get('main/events/users/%s/wallet' % r.a['userId']) or {}
    if node.get('rtag') == r.body.get('rtag'):
        RT.set('main/events/users/%s/wallet/event' % r.a['userId'], event)
    return {}


def load_wallet(a, amount, payment='Card'):
    # Money comes in (the web wallet's load, a promo code): the balance rises, the app hears it in realtime.
    w = a['wallet']
    if amount <= 0 or w['balanceAmount'] + amount > 10000:
        bad('ERR_WALLET_MAXIMUM_AMOUNT_EXCEEDED', 'A load is above 0 and the wallet holds at most 10000.00')
    w['balanceAmount'], w['loadAmount'] = round(w['balanceAmount'] + amount, 2), amount
    w['loads'] = w.get('loads', 0) + 1
    S.log(a, 'WALLET', 'WalletLoadFunds', 'WALLET_LOAD_FUNDS', {'loadAmount': '%.2f' % amount, 'paymentName': payment})
    rt_user(a['userId'], 'wallet', {'type': 'LOAD', 'event': 'CREDIT', 'amount': amount, 'rtag': rtag(), 'paymentName': payment}, key='')
    rt_user(a['userId'], 'walletLoad', {'isFirstLoad': w['loads'] == 1, 'loadNumber': w['loads'], 'amount': amount})
    return w


@route('POST', 'payments/mido-wallet/walletWithAdvancePlay')
def wallet_advance(r):
    no, = need(r.body, 'orderId')
    own_cart(r, no)
    return {}


@route('POST', 'payments/mido-wallet/noShowBulletinBoardAdvancePlay')
def no_show_renewal(r):
    # The board offers this finished autoplay no more: its advancePlayFinished event (heard again at each sign-in) goes.
    sid, = need(r.body, 'advancePlayId')
    path = 'main/events/users/%s/advancePlayFinished' % r.a['userId']
    for k, v in (RT.get(path) or {}).items():
        if isinstance(v, dict) and v.get('advancePlayId') == sid:
            RT.set(path + '/' + k, None)
    return {}


# clusters and tickets
def own_cluster(r, cid):
    c = S.clusters.get(cid)
    gift = S.gifts.get(c and c['giftId'] or '') or {}
    if not c or (c['owner'] != r.a['userId'] and r.a['userId'] not in (S.groups.get(c['groupId'] or '') or {}).get('members', {})
                 and gift.get('recipientId') != r.a['userId']):  # the recipient sees the gift's tickets
        bad('ERR_CLUSTER_NOT_FOUND', 'No such ticket', 404)
    return c


@route('GET', 'clusters')
def clusters(r):
    gids = {g for g, x in S.groups.items() if r.a['userId'] in x['members']}
    sent = {g['clusterId'] for g in S.gifts.values() if g.get('recipientId') == r.a['userId'] and g['status'] in ('SENT', 'PENDING')}
    # a claimed cluster is left out: the app lists it from its own stored claim (WinningClaimStoredProvider), as collected
    return [r.v.cluster(c) for c in S.clusters.values() if not c['hidden'] and c['ticketIds'] and r.a['userId'] not in c.get('checkedBy', [])
            and not c['claimed'] and (c['owner'] == r.a['userId'] or c['groupId'] in gids or c['clusterId'] in sent)]  # a gift waiting for me too


@route('GET', 'clusters/{cid}')
def get_cluster(r):
    return r.v.cluster(own_cluster(r, r.p['cid']))


@route('GET', 'clusters/{cid}/tickets')
def cluster_tickets(r):
    return r.v.cluster(own_cluster(r, r.p['cid']))


@route('GET', 'clusters/{cid}/results')
def cluster_results(r):
    out = r.v.cluster(own_cluster(r, r.p['cid']))
    out['tickets'] = out['content']
    return out


@route('PUT', 'clusters/{cid}')
def cluster_life(r):
    s, = need(r.body, 'lifeCycleStatus')
    c = own_cluster(r, r.p['cid'])
    c['lifeCycleStatus'] = s
    c['hidden'] = s in ('HIDDEN', 'DELETED')
    c['collected'] = c['collected'] or s == 'CHECKED'
    if s == 'CHECKED':  # the app's delete of a ticket row: gone from this user's list
        c.setdefault('checkedBy', []).append(r.a['userId'])
    return {}


@route('GET', 'clusters/{cid}/freeTickets')
def free_tickets(r):
    c = own_cluster(r, r.p['cid'])
    return [f for f in r.a['freeTickets'] if f['clusterId'] == c['clusterId']]


@route('POST', 'clusters/{cid}/claim')
def claim(r):
    c = own_cluster(r, r.p['cid'])
    if c['claimed']:
        bad('ERR_TICKET_ALREADY_CLAIMED', 'These winnings were claimed already', 409)
    prizes = [S.prize_of(S.tickets[t]) for t in c['ticketIds']]
    amount, free = round(sum(p[3] for p in prizes), 2), sum(p[4] for p in prizes)
    if not amount and not free:
        bad('ERR_TICKET_NOT_WINNING', 'No winnings on these tickets')
    asked = (r.body or {}).get('totalWinningAmount')
    if asked is not None and abs(float(asked) - amount) > 0.01:
        bad('ERR_TICKET_WINNING_AMOUNT_NOT_MATCH', 'Winnings are %.2f' % amount)
    c['claimed'], c['collected'], c['lifeCycleStatus'] = True, True, 'CLAIM_APPROVED'
    r.a['wallet']['balanceAmount'] = round(r.a['wallet']['balanceAmount'] + amount, 2)
    ft = None
    if free:
        g = S.games[S.tickets[c['ticketIds'][0]]['gameId']]
        ft = {'accountId': r.a['userId'], 'clusterId': c['clusterId'], 'code': uuid.uuid4().hex[:8].upper(),
              'drawId': g['current'], 'drawDate': iso(S.draws[g['current']]['date']), 'totalFreeTickets': free,
              'message': '%d free ticket(s) for the next draw' % free, 'gameName': g['gameName']}
        r.a['freeTickets'].append(ft)
        fc = S.cluster(r.a['userId'], g['current'], 'REWARD')
        for _ in range(free):
            S.add_ticket(fc, g, S.random_numbers(g), False, 1, 'QUICKPICK', 'CURRENT_ONLY')
    S.log(r.a, 'WALLET', 'WalletWinningLoad', 'WALLET_WINNING_LOAD', {'clusterId': c['clusterId'], 'loadAmount': '%.2f' % amount,
                                                                     'loadFreeTickets': str(free), 'totalWinnings': '%.2f' % amount})
    return {'winningAmount': amount, 'freeTicket': ft, 'links': []}


@route('POST', 'clusters/sendEmailWin')
def email_win(r):
    cid, = need(r.body, 'clusterId')
    own_cluster(r, cid)
    if not r.a['emailAddress']:
        bad('ERR_REQUIRED_FIELD_MISSING', 'The account has no email address')
    print('Win email for cluster %s sent to %s' % (cid, r.a['emailAddress']), flush=True)
    return {}


# favourites
def fav_body(r):
    name, gid, reg = need(r.body, 'favoriteName', 'gameId', 'regularNumbers')
    g = S.game(gid)
    nums = S.check_numbers(g, '%s %s' % (reg, r.body.get('specialNumbers') or '')).split()
    rc = g['regularNumbersCount']
    return {'favoriteName': name, 'gameId': g['gameId'], 'regularNumbers': ' '.join(nums[:rc]),
            'specialNumbers': ' '.join(nums[rc:]), 'isSelected': False}


@route('GET', 'favorites')
def favorites(r):
    return list(r.a['favorites'].values())


@route('POST', 'favorites')
def add_favorite(r):
    f = dict(fav_body(r), id=nid())
    r.a['favorites'][f['id']] = f
    return f


def own_fav(r):
    if r.p['fid'] not in r.a['favorites']:
        bad('ERR_FAVORITE_NOT_FOUND', 'No such favourite', 404)


@route('PUT', 'favorites/{fid}')
def update_favorite(r):
    own_fav(r)
    r.a['favorites'][r.p['fid']] = dict(fav_body(r), id=r.p['fid'])
    return {}


@route('DELETE', 'favorites/{fid}')
def delete_favorite(r):
    own_fav(r)
    del r.a['favorites'][r.p['fid']]
    return {}


# subscriptions (autoplay)
def own_sub(r):
    s = S.subs.get(r.p['sid'])
    if not s or s['accountId'] != r.a['userId']:
        bad('ERR_SUBSCRIPTION_NOT_FOUND', 'No such autoplay', 404)
    if s['status'] == 'CANCELED':
        bad('ERR_CANNOT_PERFORM_AT_THIS_TIME', 'This autoplay was cancelled', 409)
    return s


@route('GET', 'subscriptions')
def subscriptions(r):
    return [r.v.sub(s) for s in S.subs.values() if s['accountId'] == r.a['userId'] and s['status'] != 'CANCELED']


@route('PUT', 'subscriptions/{sid}/pause')
def pause_sub(r):
    s = own_sub(r)
    s['status'] = 'PAUSED'
    S.log_sub(r.a, s, 'PAUSED')
    return {}


@route('PUT', 'subscriptions/{sid}/active')
def resume_sub(r):
    s = own_sub(r)
    s['status'] = 'ACTIVE'
    S.log_sub(r.a, s, 'ACTIVATED')
    return r.v.sub(s)


@route('PUT', 'subscriptions/{sid}')
def update_sub(r):
    s = own_sub(r)
    infos, = need(r.body, 'ticketInfos')
    g = S.games[s['gameId']]
    s['ticketInfos'] = [{'numberType': i.get('numberType') or 'HANDPICK', 'numbers': S.check_numbers(g, i.get('numbers')),
                         'betTicket': bool(i.get('betTicket'))} for i in infos]
    S.log_sub(r.a, s, 'EDIT_NUMBERS')
    return r.v.sub(s)


@route('DELETE', 'subscriptions/{sid}')
def cancel_sub(r):
    s = own_sub(r)
    s['status'], s['canceledDate'] = 'CANCELED', now()
    S.log_sub(r.a, s, 'CANCEL')
    return {}


# gifts
@route('POST', 'gifts/tickets')
def gift_tickets(r):
    contact, tickets = need(r.body, 'recipientContact', 'tickets')
    ts = []
    for x in tickets:
        t = S.tickets.get(x.get('ticketId') or '')
        if not t or S.clusters[t['clusterId']]['owner'] != r.a['userId'] or S.draws[t['drawId']]['closed']:
            bad('ERR_TICKET_NOT_FOUND', 'Ticket %s cannot be gifted' % x.get('ticketId'), 404)
        ts.append(t)
    c = S.cluster(r.a['userId'], ts[0]['drawId'], 'GIFT')
    for t in ts:
        S.clusters[t['clusterId']]['ticketIds'].remove(t['ticketId'])
        t['clusterId'] = c['clusterId']
        c['ticketIds'].append(t['ticketId'])
    return r.v.gift(S.new_gift(r.a, c, contact, r.body.get('recipientMessage'), bought=False))


@route('GET', 'gifts/{gid}')
def get_gift(r):
    return r.v.gift(S.find_gift(r.p['gid']))


@route('GET', 'gifts')
def gift_by_ref(r):
    return r.v.gift(S.find_gift(ref=r.q.get('referenceId')))


@route('GET', 'tickets/gift/{ref}')
def ticket_gift(r):
    return r.v.gift(S.find_gift(ref=r.p['ref']))


@route('PUT', 'gifts', auth='opt')
def gift_action(r):
    status, = need(r.body, 'status')
    g = S.find_gift(r.body.get('giftId'), r.body.get('referenceId'))
    if r.body.get('senderId') and r.body['senderId'] != g['senderId']:
        bad('ERR_GIFT_WRONG_ACCOUNT', 'This gift came from someone else', 403)
    action = status.replace('ACTION_', '')
    if g['status'] not in ('SENT', 'PENDING') and action != 'REVERTED_ACKNOWLEDGED':
        bad('ERR_GIFT_STATUS_' + g['status'], 'This gift was %s already' % g['status'].lower(), 409)
    c = S.clusters[g['clusterId']]
    sender = S.accounts.get(g['senderId'])
    if action == 'ACCEPTED':
        if not r.a:
            bad('ERR_INVALID_AUTHORIZATION', 'Sign in to accept a gift', 401)
        if r.a['userId'] == g['senderId'] or (g.get('recipientId') not in (None, r.a['userId'])):
            bad('ERR_GIFT_WRONG_ACCOUNT', 'This gift is for another account', 403)
        g['status'], g['recipientId'], c['owner'] = 'ACCEPTED', r.a['userId'], r.a['userId']
        vals, game = gift_values(g, c)
        e = S.log(r.a, 'GIFT', 'AcceptedGift', 'GIFT_ACCEPTED_RECIPIENT', vals,
                  {'gameId': game, 'senderUserId': S.o_user(g['senderId'])})
        if sender:
            S.log(sender, 'GIFT', 'AcceptedGiftSender', 'GIFT_ACCEPTED_SENDER', vals, {'gameId': game, 'recipientUserId': S.o_user(r.a['userId'])})
            S.gift_event(g, 'Accepted', g['senderId'])
            t = {'thanksId': nid(), 'auditLogId': e['auditLogId'], 'senderId': g['senderId'], 'recipientId': r.a['userId'],
                 'giftId': g['giftId'], 'status': 'NONE'}
            S.thanks[t['thanksId']] = t
            rt_user(r.a['userId'], 'feeds/thanksList', {'rtag': rtag()}, key='')  # the feed lists the thanks owed again
    elif action == 'DECLINED':
        g['status'], c['clusterType'] = 'DECLINED', 'ME'
        vals, game = gift_values(g, c)
        if r.a:
            S.log(r.a, 'GIFT', 'DeclinedGift', 'GIFT_DECLINED_RECIPIENT', vals, {'gameId': game, 'senderUserId': S.o_user(g['senderId'])})
        if sender:
            S.log(sender, 'GIFT', 'DeclinedGiftSender', 'GIFT_DECLINED_SENDER', vals,
                  {'gameId': game, 'recipientUserId': S.o_user(r.a['userId']) if r.a else None})
            S.gift_event(g, 'Declined', g['senderId'])
    elif action == 'REVERTED_ACKNOWLEDGED':
        if g['status'] not in ('DECLINED', 'REVERTED'):
            bad('ERR_GIFT_STATUS_' + g['status'], 'Only a declined or reverted gift can be acknowledged', 409)
        g['status'] = 'REVERTED_ACKNOWLEDGED'
    else:
        bad('ERR_REQUIRED_FIELD_MISSING', 'Unknown gift status %s' % status)
    return [r.v.ticket(S.tickets[t], with_cluster=True) for t in c['ticketIds']]


def gift_values(g, c):
    game = S.games[S.draws[c['drawId']]['gameId']]
    return S.v_game(game, giftId=g['giftId'], clusterId=c['clusterId'], ticketCount=str(len(c['ticketIds'])),
                    onlyFirstNameRecipient=g['recipientFirstName'], onlyLastNameRecipient=g['recipientLastName']), S.o_game(game)


@route('PUT', 'tickets/giftWithOutContact')
def gift_claim_link(r):
    ref, = need(r.body, 'giftReferenceId')
    g = S.find_gift(ref=ref)
    if g['status'] not in ('SENT', 'PENDING'):
        bad('ERR_GIFT_CLAIMED', 'This gift was claimed already', 409)
    if g['senderId'] == r.a['userId']:
        bad('ERR_GIFT_WRONG_ACCOUNT', 'You sent this gift', 403)
    g['recipientId'] = r.body.get('userId') or r.a['userId']
    return {'clusterId': g['clusterId']}


@route('POST', 'gifts/updateGiftNewRecipient')
def gift_new_recipient(r):
    gid, = need(r.body, 'giftId')
    g = S.find_gift(gid)
    if g['senderId'] != r.a['userId']:
        bad('ERR_GIFT_WRONG_ACCOUNT', 'Only the sender can change the recipient', 403)
    if g['status'] not in ('SENT', 'PENDING'):
        bad('ERR_GIFT_STATUS_' + g['status'], 'This gift was %s already' % g['status'].lower(), 409)
    phone = r.body.get('phoneNumber')
    g.update(recipientFirstName=r.body.get('firstName'), recipientLastName=r.body.get('lastName'),
             recipientPhoneNumber=phone, recipientEmailAddress=r.body.get('email'), recipientId=S.phones.get(phone))
    print('Gift link for %s: /gift/%s' % (phone or r.body.get('email'), g['referenceId']), flush=True)
    return {}


@route('POST', 'gifts/resendgift')
def resend_gift(r):
    gid, = need(r.body, 'giftId')
    g = S.find_gift(gid)
    if g['senderId'] != r.a['userId'] or g['status'] not in ('SENT', 'PENDING'):
        bad('ERR_GIFT_STATUS_' + g['status'], 'This gift cannot be resent', 409)
    reminder = 'main/events/users/%s/resendGifts/%s' % (r.a['userId'], gid)
    if RT.get(reminder):  # the board's reminder was answered: it shows no more
        RT.set(reminder + '/flag', r.body.get('status') or 'no')
    if r.body.get('status') == 'no':  # the sender lets the gift wait
        return {}
    g['resent'] += 1
    print('Gift link for %s: /gift/%s' % (g['recipientPhoneNumber'] or g['recipientEmailAddress'], g['referenceId']), flush=True)
    return {}


@route('GET', 'preview/{ref}', auth='no')
def preview(r):
    g = next((x for x in S.gifts.values() if x['referenceId'] == r.p['ref']), None)
    inc = S.incentives.get(r.p['ref'])
    if not g and not inc:
        bad('ERR_GIFT_NOT_EXIST', 'Nothing to preview for this link', 404)
    if g:
        d, sender = S.draws[S.clusters[g['clusterId']]['drawId']], S.accounts.get(g['senderId']) or {}
        status, typ, sid = g['status'], 'GIFT', g['senderId']
    else:
        game = S.games['1']
        d, sender = S.draws[game['current']], S.accounts.get(inc['accountId']) or {}
        status, typ, sid = 'CLAIMED' if inc['claimedBy'] else 'ACTIVE', 'INCENTIVE', inc['accountId']
    game = S.games[d['gameId']]
    return {'referenceId': r.p['ref'], 'type': typ, 'fromName': ' '.join(filter(None, [sender.get('firstName'), sender.get('lastName')])),
            'drawValue': '%.0f' % d['jackpotValue'], 'drawDate': iso(d['date']), 'drawTimeDate': iso(d['date']),
            'gameName': game['gameName'], 'gameDisplayName': game['gameDisplayName'], 'drawState': 'PLAYABLE' if d['life'] in ('CURRENT_DRAW', 'NEXT_DRAW') else 'CLOSED',
            'drawLifeCycle': d['life'], 'expiredTime': iso(d['date']), 'expiredTimeDate': iso(d['date']), 'status': status,
            'canClaiming': status in ('SENT', 'PENDING', 'ACTIVE') and not d['closed'], 'senderId': sid,
            'linkUrl': r.v.base + 'preview/' + r.p['ref'], 'gameImage': r.v.base + 'images/game-' + game['gameId']}


# thanks
def own_thank(r):
    t = S.thanks.get(r.p['tid'])
    if not t or r.a['userId'] not in (t['senderId'], t['recipientId']):
        bad('ERR_THANKS_NOT_FOUND', 'No such thanks', 404)
    return t


def send_thanks(r, t, st):  # the caller's thanks (POST thanks, PUT thanks/...) reach t's sender: audit rows, notice
    to, g, gid = t['senderId'], S.gifts.get(t.get('giftId') or ''), t.get('giftId')
    grp = S.groups.get(t.get('groupId') or '')
    if st == 'THANKED' and t.get('status') != 'THANKED':
        grp_buy = grp and t.get('orderNumber') and not g  # a group order's buyer is thanked for buying for the group
        e = S.log(r.a, 'THANK', 'ThankGroupMember' if grp_buy else 'ThankGift',
                  'THANK_PURCHASE_TICKET_FOR_GROUP_SENT_TO_SENDER' if grp_buy else 'THANK_GIFT_SENT_TO_SENDER',
                  {'giftId': gid, 'groupId': t.get('groupId')}, {'senderUserId': S.o_user(to), 'groupId': grp and S.o_group(grp)})
        t['auditLogId'] = t['auditLogId'] or e['auditLogId']
        if to in S.accounts:
            S.log(S.accounts[to], 'THANK', 'ThankGift', 'THANK_GIFT_FROM_RECIPIENT', {'giftId': gid},
                  {'recipientUserId': S.o_user(r.a['userId'])})
            name = ' '.join(filter(None, [r.a['firstName'], r.a['lastName']]))
            rt_user(to, 'ticketThanks', {'showThanks': 'showModalGift', 'receiver': name, 'senderId': r.a['userId'],
                                         'recipientId': r.a['userId'], 'giftExternalId': gid} if g else
                    {'showThanks': 'showModal', 'nameGroup': grp and grp['groupName'], 'fromUserThanks': r.a['userId'],
                     'groupId': t.get('groupId'), 'orderId': t.get('orderNumber'), 'userId': to})
    t['status'] = st


@route('GET', 'thanks/{status}')
def thanks_by_status(r):
    return [r.v.thank(t) for t in S.thanks.values() if t['recipientId'] == r.a['userId'] and t['status'] == r.p['status']]


@route('GET', 'thanks/{aid}/thanked')
def thanks_thanked(r):
    return [r.v.thank(t) for t in S.thanks.values() if t['auditLogId'] == r.p['aid'] and t['status'] == 'THANKED']


@route('PUT', 'thanks/all')
def thanks_all(r):
    st = (r.body or {}).get('status') or 'THANKED'
    for t in S.thanks.values():
        if t['recipientId'] == r.a['userId'] and t['status'] == 'NONE':
            send_thanks(r, t, st)
    return {}


@route('PUT', 'thanks/dismissAll')
def thanks_dismiss_all(r):
    for t in S.thanks.values():
        if t['recipientId'] == r.a['userId'] and t['status'] == 'NONE':
            t['status'] = 'DISMISSED'
    return {}


@route('PUT', 'thanks/{tid}/dismiss')
def thanks_dismiss(r):
    own_thank(r)['status'] = 'DISMISSED'
    return {}


@route('PUT', 'thanks/{tid}')
def thanks_update(r):
    send_thanks(r, own_thank(r), (r.body or {}).get('status') or 'THANKED')
    return {}


@route('POST', 'thanks')
def thanks_send(r):
    b = r.body or {}
    g = S.gifts.get(b.get('giftExternalId') or '')
    cart = next((c for c in S.carts.values() if c['orderNumber'] == b.get('orderNumber')), None)  # a group order thanks its buyer
    to = g['senderId'] if g else cart['userId'] if cart else (S.groups.get(b.get('groupId') or '') or {}).get('monarch')
    if not to:
        bad('ERR_REQUIRED_FIELD_MISSING', 'giftExternalId or groupId is required')
    t = next((x for x in S.thanks.values() if x['recipientId'] == r.a['userId'] and x.get('giftId') == b.get('giftExternalId')
              and g), None)
    if not t:
        t = {'thanksId': nid(), 'auditLogId': None, 'senderId': to, 'recipientId': r.a['userId'],
             'giftId': b.get('giftExternalId'), 'groupId': b.get('groupId'), 'orderNumber': b.get('orderNumber')}
        S.thanks[t['thanksId']] = t
    send_thanks(r, t, b.get('status') or 'THANKED')
    return {}


@route('POST', 'thanks/receivedThank')
def thanks_received(r):
    for t in S.thanks.values():
        if t['senderId'] == r.a['userId'] and t.get('giftId') == (r.body or {}).get('giftExternalId'):
            t['received'] = True
    return {}


# groups
@route('POST', 'groups')
def create_group(r):
    name, = need(r.body, 'groupName')
    g = {'groupId': nid(), 'groupName': name, 'groupMessage': r.body.get('groupMessage'), 'buyIn': r.body.get('buyIn') or 0,
         'groupType': r.body.get('groupType') or 0, 'gameIds': r.body.get('gameIds') or list(S.games)[:1], 'delete': False,
         'urlImage': None, 'monarch': r.a['userId'], 'messages': [], 'read': {}, 'registered': set(),
         'members': {r.a['userId']: {'id': nid(), 'role': 1, 'status': 2, 'joined': now()}}}
    S.groups[g['groupId']] = g
    S.log(r.a, 'GROUP', 'GroupCreated', 'GROUP_CREATED', {'groupId': g['groupId']}, {'groupId': S.o_group(g)})
    for m in r.body.get('groupMembers') or []:
        invite(g, r.a, m)
    group_event(g, r.a['userId'], 'groupUpdated')
    return r.v.group(g, r.a)


def invite(g, a, m):
    # m: a GroupMember or GroupMemberResource (names, phoneNumber), or ContactResource-like {contact: {phoneNumbers ...}}
    ct = m.get('contact') or {}
    phone = m.get('phoneNumber') or next((p.get('value') for p in (ct.get('phoneNumbers') or []) if p.get('value')), None)
    mido = ((ct.get('socialNetworks') or {}).get('mido') or {}).get('value')
    uid = m.get('userId') or (mido if mido in S.accounts else None) or S.phones.get(phone) or 'invite-' + nid()
    if uid in g['members']:
        return
    g['members'][uid] = {'id': nid(), 'role': 3, 'status': 3, 'joined': now(), 'inviter': a['userId'],
                         'firstName': m.get('firstName') or ct.get('firstName'),
                         'lastName': m.get('lastName') or ct.get('lastName'), 'phoneNumber': phone}
    names = {k: g['members'][uid][k] for k in ('firstName', 'lastName')}  # an invitee without an account: the names given
    group_log(g, a, 'GROUP_INVITED_INVITER', 'GroupInvitedInviter', inviteeUserId=S.o_user(uid) if uid in S.accounts else dict(names, userId=uid))
    if uid in S.accounts:
        group_log(g, S.accounts[uid], 'GROUP_INVITED_INVITEE', 'GroupInvitedInvitee', inviterUserId=S.o_user(a['userId']))
        rt_user(uid, 'groupInvitations', {'groupId': g['groupId'], 'inviteeUserId': uid, 'inviterUserId': a['userId'],
                                          'rTag': rtag()})


def group_log(g, a, key, typ, **objs):
    S.log(a, 'GROUP', typ, key, {'groupId': g['groupId'], 'groupName': g['groupName']}, dict(objs, groupId=S.o_group(g)))


def group_event(g, uid, event):
    # What MidoService hears at events/groups/{groupId}/members: the latest event, and each member's.
    t = rtag()
    RT.update('main/events/groups/%s/members' % g['groupId'],
              {'groupId': g['groupId'], 'rTag': t, 'eventType': event, uid: {'eventType': event, 'rTag': t}})


@route('GET', 'groups/all')
def all_groups(r):
    return {'content': [r.v.group(g, r.a) for g in S.groups.values() if not g['delete'] and r.a['userId'] in g['members']
                        and g['members'][r.a['userId']]['status'] != 4], 'links': []}


@route('GET', 'groups/canKickMember/{uid}/{gid}')
def can_kick(r):
    uid, gid = (r.p['uid'], r.p['gid']) if r.p['gid'] in S.groups else (r.p['gid'], r.p['uid'])
    g = S.group(gid, r.a)
    m = g['members'].get(uid)
    if not m:
        bad('ERR_REMOVE_GROUP_MEMBER_ACCOUNT_NOT_GROUP_MEMBER', 'Not a member of this group', 404)
    busy = open_group_tickets(g, uid)
    return {'deleteGroup': False, 'memberExternalId': m['id'], 'groupRole': m['role'], 'isMonarch': uid == g['monarch'],
            'canDeleteOrLeave': r.a['userId'] == g['monarch'] and uid != g['monarch'] and not busy,
            'errorCode': 'ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_CLUSTER' if busy else None,
            'message': 'This member still has tickets in an open draw' if busy else None, 'deletedMonarch': False,
            'gameDrawResource': None, 'clusterStatusExternalId': None}


def open_group_tickets(g, uid):
    return any(c['groupId'] == g['groupId'] and c['owner'] == uid and c['ticketIds'] and not S.draws[c['drawId']]['closed']
               for c in S.clusters.values())


def leave_info(r, g):
    me = g['members'][r.a['userId']]
    monarch = r.a['userId'] == g['monarch']
    busy = open_group_tickets(g, r.a['userId'])
    return {'canDeleteOrLeave': not busy, 'deleteGroup': monarch, 'deletedMonarch': False, 'groupRole': me['role'],
            'memberExternalId': me['id'], 'isMonarch': monarch, 'gameDrawResource': None,
            'errorCode': 'ERR_LEAVE_GROUP_MEMBER_STILL_HAVE_CLUSTER' if busy else None,
            'message': 'You still have tickets in an open draw' if busy else None}


@route('GET', 'groups/canLeaveOrDelete/{gid}')
def can_leave(r):
    return leave_info(r, S.group(r.p['gid'], r.a))


@route('DELETE', 'groups/{gid}')
def leave_group(r):
    g = S.group(r.p['gid'], r.a)
    info = leave_info(r, g)
    if not info['canDeleteOrLeave']:
        bad(info['errorCode'], info['message'], 409)
    if info['deleteGroup']:
        g['delete'] = True
        for uid in [u for u in g['members'] if u in S.accounts]:
            group_log(g, S.accounts[uid], 'GROUP_DELETED', 'GroupDeleted')
            if uid != r.a['userId']:
                rt_user(uid, 'groupDeleted', {'groupId': g['groupId'], 'eventType': 'GROUP_DELETED', 'rTag': rtag(),
                                              'title': g['groupName'], 'message': '%s was deleted' % g['groupName']})
    else:
        del g['members'][r.a['userId']]
        group_log(g, r.a, 'GROUP_USER_LEAVE', 'GroupUserLeave')
        group_event(g, r.a['userId'], 'QUIT')
    return info


@route('GET', 'groups/getChatMessagesReadCount')
def chat_read_count(r):  # the messages read (the app's badge: its total less these)
    g = S.group(r.q.get('groupId') or '', r.a)
    return {'count': str(len(g['messages']) - st_unread(g, r.q.get('userId') or r.a['userId']))}


@route('POST', 'groups/updateChatMessagesReadCount')
def chat_read(r):
    gid, n = need(r.body, 'groupId', 'messagesCount')
    g = S.group(gid, r.a)
    try:
        g['read'][r.a['userId']] = min(int(n), len(g['messages']))
    except ValueError:
        bad('ERR_REQUIRED_FIELD_MISSING', 'messagesCount must be a number')
    return {}


@route('GET', 'groups/registerUpsightDataGI')
def upsight(r):
    g = S.group(r.q.get('group_id') or '', r.a)
    new = (r.q.get('user_id') or r.a['userId']) not in g['registered']
    g['registered'].add(r.q.get('user_id') or r.a['userId'])
    return {'register': new}


@route('GET', 'groups/{gid}')
def get_group(r):
    return r.v.group(S.group(r.p['gid'], r.a), r.a)


@route('GET', 'groups/{gid}/members')
def group_members(r):
    g = S.group(r.p['gid'], r.a)
    return {'content': [r.v.member(g, u) for u in g['members']], 'links': []}


@route('PUT', 'groups/{gid}/members')
def group_member_status(r):
    g = S.group(r.p['gid'], r.a)
    ref = (r.body or {}).get('referenceId')
    uid = (r.body or {}).get('userId') or next((u for u, m in g['members'].items() if ref and m['id'] == ref), r.a['userId'])
    st = (r.body or {}).get('memberStatus')
    if st == 3 and not (r.body or {}).get('userId') and r.a['userId'] == g['monarch']:  # the owner invites a contact
        invite(g, r.a, r.body)
        group_event(g, r.a['userId'], 'groupUpdated')
        return r.v.group(g, r.a)
    m = g['members'].get(uid)
    if not m or st not in (1, 2, 4) or (uid != r.a['userId'] and r.a['userId'] != g['monarch']):
        bad('ERR_REQUIRED_FIELD_MISSING', 'memberStatus 1, 2 or 4 for a member of this group is required')
    answered, m['status'] = m['status'] == 3 and st in (2, 4), st
    inviter = S.accounts.get(m.get('inviter') or '')
    if answered and uid in S.accounts:
        joined = st == 2
        group_log(g, S.accounts[uid], 'GROUP_JOINED_INVITEE' if joined else 'GROUP_DECLINED_INVITEE',
                  'GroupJoinedInvitee' if joined else 'GroupDeclinedInvitee', inviterUserId=inviter and S.o_user(inviter['userId']))
        if inviter:
            group_log(g, inviter, 'GROUP_JOINED_INVITER' if joined else 'GROUP_DECLINED_INVITER',
                      'GroupJoinedInviter' if joined else 'GroupDeclinedInviter', inviteeUserId=S.o_user(uid))
        group_event(g, uid, 'groupJoined' if joined else 'groupDeclined')
    return r.v.group(g, r.a)


@route('POST', 'groups/{gid}/members/{inviter}/invites')
def group_invite(r):
    g = S.group(r.p['gid'], r.a)
    return {'content': [r.v.member(g, u) for u, m in g['members'].items() if m.get('inviter') == r.p['inviter']], 'links': []}


@route('DELETE', 'groups/{gid}/members/{removed}/memberDeleted/{actor}')
def kick(r):
    g = S.group(r.p['gid'], r.a)
    if r.p['removed'] == r.p['actor'] == r.a['userId'] != g['monarch']:  # a member's own Leave (GroupSettingActivity.removeMember)
        return leave_group(r)
    if r.a['userId'] != g['monarch'] or r.p['actor'] != g['monarch']:
        bad('ERR_REMOVE_GROUP_BECAUSE_YOU_ARE_NOT_MONARCH', 'Only the group owner can remove members', 403)
    if r.p['removed'] not in g['members'] or r.p['removed'] == g['monarch']:
        bad('ERR_REMOVE_GROUP_MEMBER_ACCOUNT_NOT_GROUP_MEMBER', 'Not a member of this group', 404)
    if open_group_tickets(g, r.p['removed']):
        bad('ERR_REMOVE_GROUP_MEMBER_STILL_HAVE_CLUSTER', 'This member still has tickets in an open draw', 409)
    kicked = g['members'].pop(r.p['removed'])
    name = lambda a, m: ' '.join(filter(None, [a.get('firstName') or m.get('firstName'), a.get('lastName') or m.get('lastName')]))
    kickee = name(S.accounts.get(r.p['removed']) or {}, kicked)
    S.log(r.a, 'GROUP', 'GroupKicker', 'GROUP_KICKER', {'groupId': g['groupId'], 'userKickeeName': kickee}, {'groupId': S.o_group(g)})
    if r.p['removed'] in S.accounts:
        S.log(S.accounts[r.p['removed']], 'GROUP', 'GroupKickee', 'GROUP_KICKEE',
              {'groupId': g['groupId'], 'userKickerName': name(r.a, {})}, {'groupId': S.o_group(g)})
    group_event(g, r.p['removed'], 'REMOVE')
    return {}


@route('POST', 'groups/{gid}/message')
def group_message(r):
    g = S.group(r.p['gid'], r.a)
    text, = need(r.body, 'groupMessage')
    g['messages'].append({'userId': r.a['userId'], 'text': text, 'at': now()})
    g['read'][r.a['userId']] = len(g['messages'])
    return {}


@route('PUT', 'groups/{gid}/image')
def group_image(r):
    g = S.group(r.p['gid'], r.a)
    if not r.raw:
        bad('ERR_REQUIRED_FIELD_MISSING', 'No image')
    S.images['group-' + g['groupId']] = r.raw
    g['urlImage'] = r.v.base + 'images/group-' + g['groupId']
    return {}


@route('POST', 'groups/{gid}/tickets')
def group_tickets(r):
    g = S.group(r.p['gid'], r.a)
    if not isinstance(r.body, list) or not r.body:
        bad('ERR_REQUIRED_FIELD_MISSING', 'A list of tickets is required')
    out, made = [], {}
    for x in r.body:
        t = S.tickets.get((x or {}).get('ticketId') or '')
        if not t or S.clusters[t['clusterId']]['owner'] != r.a['userId'] or S.draws[t['drawId']]['closed']:
            bad('ERR_TICKET_NOT_FOUND', 'Ticket %s cannot be moved' % (x or {}).get('ticketId'), 404)
        c = made.get(t['drawId']) or S.cluster(r.a['userId'], t['drawId'], 'GROUP', group=g['groupId'])
        made[t['drawId']] = c
        S.clusters[t['clusterId']]['ticketIds'].remove(t['ticketId'])
        t['clusterId'] = c['clusterId']
        c['ticketIds'].append(t['ticketId'])
        out.append({'ticketId': t['ticketId'], 'clusterId': c['clusterId']})
    game = S.games[S.tickets[out[0]['ticketId']]['gameId']]
    S.log(r.a, 'GROUP', 'GroupTicketAdded', 'GROUP_TICKET_ADDED', S.v_game(game, groupId=g['groupId'], ticketCount=str(len(out))),
          {'groupId': S.o_group(g), 'gameId': S.o_game(game)})
    return out


def group_draw(r, step):
    g = S.group(r.p['gid'], r.a)
    d = S.draw(r.p['did'])
    ids = S.games[d['gameId']]['drawIds']
    i = ids.index(d['drawId']) + step
    if step < 0:  # the group's previous draw: the last one before it that the group bought tickets in
        i = max((j for j in range(i + 1) if any(c['groupId'] == g['groupId'] and c['drawId'] == ids[j] and c['ticketIds'] for c in S.clusters.values())), default=-1)
    content = [r.v.draw(S.draws[ids[i]], [r.v.member(g, u, ids[i]) for u in g['members']])] if 0 <= i < len(ids) else []
    base = r.v.base + 'groups/%s/draws/%s/' % (g['groupId'], d['drawId'])
    return {'content': content, 'links': [{'rel': 'next', 'href': base + 'next'}, {'rel': 'prev', 'href': base + 'prev'}]}


@route('GET', 'groups/{gid}/draws/{did}/next')
def group_next(r):
    return group_draw(r, 1)


@route('GET', 'groups/{gid}/draws/{did}/prev')
def group_prev(r):
    return group_draw(r, -1)


@route('GET', 'groups/{gid}/draws/{did}/members')
def group_draw_members(r):
    g = S.group(r.p['gid'], r.a)
    d = S.draw(r.p['did'])
    out = [dict(r.v.member(g, u, d['drawId']), isMe=u == r.a['userId']) for u in g['members']]
    return {'content': out, 'links': []}


# feeds, offers, share, promo, incentive, misc
def feeds_for(a):
    return S.seed['feeds']


@route('GET', 'feeds')
def feeds(r):
    return {'content': [dict(f, imgUrl=None) for f in feeds_for(r.a)], 'links': []}


@route('PUT', 'feeds/markAsReadAll')
def feeds_read(r):
    r.a['feedsRead'].update(f['feedId'] for f in feeds_for(r.a))
    return {}


@route('GET', 'feeds/newsCount')
def feeds_count(r):
    return {'noticesCount': sum(1 for f in feeds_for(r.a) if f['feedId'] not in r.a['feedsRead']),
            'offersCount': sum(1 for o in S.seed['offers'] if o['externalId'] not in r.a['offersRead']),
            'thankCount': sum(1 for t in S.thanks.values() if t['recipientId'] == r.a['userId'] and t['status'] == 'NONE')}


@route('GET', 'mos/promotional-offers/active')
def offers(r):
    page, size = int(r.q.get('page') or 0), int(r.q.get('size') or 20)
    all_ = S.seed['offers']
    return {'totalElements': len(all_), 'totalPages': -(-len(all_) // size),
            'content': [dict(o, buttonActionObj=json.loads(o['buttonAction'])) for o in all_[page * size:(page + 1) * size]]}


@route('GET', 'mos/promotional-offers/newsCount')
def offers_count(r):
    return {'promotionalOffersCount': sum(1 for o in S.seed['offers'] if o['externalId'] not in r.a['offersRead'])}


@route('PUT', 'mos/promotional-offers/markAsReadAll')
def offers_read(r):
    r.a['offersRead'].update(o['externalId'] for o in S.seed['offers'])
    return {}


@route('POST', 'mos/promotional-offers/{oid}/referral-link')
def offer_link(r):
    o = next((x for x in S.seed['offers'] if x['externalId'] == r.p['oid']), None)
    if not o:
        bad('ERR_OFFER_NOT_FOUND', 'No such offer', 404)
    ref = uuid.uuid4().hex[:10]
    S.referrals[ref] = {'offerId': o['externalId'], 'userId': r.a['userId'], 'receivedBy': []}
    # the offer's own action with its link in place of {incentive_share_link} (OffersViewModel.handleSendSmsAction)
    link = r.v.base.replace('/api/', '/referral/') + ref
    act = json.loads(o['buttonAction'])
    return dict(o, buttonActionObj=dict(act, objectId=ref,
                                        objectData=(act.get('objectData') or link).replace('{incentive_share_link}', link)))


@route('POST', 'mos/referral-offers/{ref}/receive')
def offer_receive(r):
    x = S.referrals.get(r.p['ref'])
    if not x:
        bad('ERR_OFFER_NOT_FOUND', 'No such referral', 404)
    if x['userId'] == r.a['userId'] or r.a['userId'] in x['receivedBy']:
        bad('ERR_INCENTIVE_EXISTED_USER_CLAIM', 'This referral was received already', 409)
    x['receivedBy'].append(r.a['userId'])
    return {}


def gc_refuse(r):
    bad('ERR_FEATURE_DENIED', 'No geolocation licence is available for this client', 403)


route('GET', 'gc/license')(gc_refuse)
route('POST', 'gc/license/renew')(gc_refuse)
route('POST', 'gc/decrypt')(gc_refuse)


@route('POST', 'deeplink/viral', auth='no')
def viral(r):
    need(r.body, 'referenceId')
    S.events.append(dict(r.body, event='VIRAL_DEEPLINK'))
    return {}


def promo(r):
    p = S.promos.get(r.p['code'].upper())
    if not p:
        bad('ERR_PROMO_CODE_NOT_FOUND', 'No such promo code', 404)
    if p['expires'] < now():
        bad('ERR_PROMOTION_EXPIRED', 'This promo code has expired')
    if len(p['redeemed']) >= p['maxRedeemtions']:
        bad('ERR_PROMOTION_OVER', 'This promo code is used up')
    if any(u == r.a['userId'] or (d and d == r.q.get('deviceId')) for u, d in p['redeemed']):
        bad('ERR_PROMOTION_CLOSED', 'You have redeemed this promo code already', 409)
    if p['promoCodeType'] == 'FREE_TICKETS' and not S.region.get('checkoutAllowed'):
        bad('ERR_PROMO_CODE_REGION_NOT_ALLOW_PURCHASE_TICKET', 'Tickets cannot be claimed in this region', 403)
    return p


@route('PUT', 'promocodes/{code}/redeemCheck')
def promo_check(r):
    # The app's types (PromoCode): FREE_TICKETS (claimed here: allowClaim), WALLET_LOAD and REFERRAL (credit).
    p = promo(r)
    g = S.games.get(p.get('gameId') or '')
    return {'allowClaim': True, 'promoCodeId': p['id'], 'promoCodeNumber': p['promoCodeNumber'],
            'promoCodeName': p['promoCodeName'], 'promoCodeType': p['promoCodeType'], 'amount': p.get('amount', 0.0),
            'numberOfFreeTickets': p.get('numberOfFreeTickets', 0), 'gameId': p.get('gameId'),
            'gameDisplayName': g and g['gameDisplayName'], 'maxRedeemtions': p['maxRedeemtions'],
            'redeemCount': len(p['redeemed']), 'expiredDate': iso(p['expires']), 'discountPercent': 0.0,
            'forSpecificPlayers': False, 'linkUrl': None, 'qrCodeImage': None}


@route('PUT', 'promocodes/{code}/redeem')
def promo_redeem(r):
    p = promo(r)
    p['redeemed'].append((r.a['userId'], r.q.get('deviceId')))
    if p['promoCodeType'] in ('WALLET_LOAD', 'REFERRAL'):
        w = load_wallet(r.a, p['amount'], p['promoCodeName'])
        return {'status': 'SUCCESS', 'midoWallet': dict(w, links=[])}
    g = S.games[p['gameId']]
    c = S.cluster(r.a['userId'], g['current'], 'REWARD')
    for _ in range(p.get('numberOfFreeTickets', 1)):
        S.add_ticket(c, g, S.random_numbers(g), False, 1, 'QUICKPICK', 'CURRENT_ONLY')
    S.log(r.a, 'WALLET', 'ReceivedPromoCodeFreeTickets', 'RECEIVED_PROMO_CODE_FREE_TICKETS',
          S.v_game(g, clusterId=c['clusterId'], ticketCount=str(len(c['ticketIds']))), {'gameId': S.o_game(g)})
    # a free order of the tickets, announced as a placed order's is: the app lists the new cluster
    cart = {'cartId': nid(), 'orderNumber': 'M%08d' % (len(S.carts) + 1), 'status': 'FINISHED', 'userId': r.a['userId'],
            'subTotalAmount': 0.0, 'totalAmount': 0.0, 'date': now(), 'clusterIds': [c['clusterId']], 'secure': False}
    S.carts[cart['cartId']] = cart
    S.announce_order(r.a, cart, len(c['ticketIds']))
    return {'status': 'SUCCESS', 'clusterStatus': r.v.cluster(c)}


def incentive_link(r, camp):
    x = next((i for i in S.incentives.values() if i['accountId'] == r.a['userId'] and i['promotionId'] == camp), None)
    if not x:
        ref = uuid.uuid4().hex[:10]
        x = S.incentives[ref] = {'referenceId': ref, 'promotionId': camp, 'promotionShareId': nid(),
                                 'accountId': r.a['userId'], 'claimedBy': None, 'declinedBy': [], 'devices': set()}
    return {'accountId': x['accountId'], 'hasBeenClaimed': bool(x['claimedBy']), 'promotionId': camp,
            'promotionShareId': x['promotionShareId'], 'referenceId': x['referenceId'],
            'linkUrl': r.v.base + 'preview/' + x['referenceId']}


@route('GET', 'incentive/sharelink')
def incentive_user(r):
    return incentive_link(r, S.region['incentiveCampaignId'])


@route('GET', 'incentive/sharelink/{camp}')
def incentive_camp(r):
    return incentive_link(r, r.p['camp'])


def incentive_ok(r, device=None, ref=None):
    x = S.incentives.get(ref or r.p['ref'])
    if not x:
        bad('ERR_PROMOTION_CLOSED', 'This promotion is closed', 404)
    if x['claimedBy'] or x['accountId'] == r.a['userId']:
        bad('ERR_INCENTIVE_EXISTED_USER_CLAIM', 'This free ticket was claimed already', 409)
    if device and any(device in i['devices'] for i in S.incentives.values()):
        bad('ERR_INCENTIVE_DEVICE_USED_BY_EXIST_USER', 'This device has claimed a free ticket already', 409)
    return x


@route('POST', 'incentive/claimCheck/{ref}')
def incentive_check(r):
    x = incentive_ok(r, (r.body or {}).get('deviceId'))
    x['pendingDevice'] = (r.body or {}).get('deviceId')
    return {'referenceId': x['referenceId'], 'promotionId': x['promotionId'], 'allowClaim': True}


@route('POST', 'incentive/claimFinish/{ref}')
def incentive_finish(r):
    x = incentive_ok(r)
    if r.q.get('claimBusy') == 'true':
        bad('ERR_PROMOTION_CLAIM_BUSY', 'Please try again in a moment', 409)
    return r.v.cluster(incentive_claim(r, x))


def incentive_claim(r, x):
    x['claimedBy'] = r.a['userId']
    if x.get('pendingDevice'):
        x['devices'].add(x['pendingDevice'])
    g = S.games['1']
    c = S.cluster(r.a['userId'], g['current'], 'REWARD')
    S.add_ticket(c, g, S.random_numbers(g), False, 1, 'QUICKPICK', 'CURRENT_ONLY')
    c['reward'] = {'ticketRewardId': nid(), 'drawId': g['current'], 'originalDrawId': g['current'], 'name': 'Free ticket',
                   'accountId': r.a['userId'], 'status': 'CLAIMED', 'giftId': None, 'groupId': None, 'links': []}
    vals = S.v_game(g, clusterId=c['clusterId'], ticketCount='1')
    S.log(r.a, 'GIFT', 'ClaimIncentive', 'INCENTIVE_CLAIM_RECIPIENT', vals, {'gameId': S.o_game(g), 'senderUserId': S.o_user(x['accountId'])})
    if x['accountId'] in S.accounts:
        S.log(S.accounts[x['accountId']], 'GIFT', 'ClaimIncentive', 'INCENTIVE_CLAIM_SENDER', vals,
              {'gameId': S.o_game(g), 'recipientUserId': S.o_user(r.a['userId'])})
    return c


@route('PUT', 'promotion/decline/{ref}')
def incentive_decline(r):
    x = S.incentives.get(r.p['ref'])
    if not x:
        bad('ERR_PROMOTION_CLOSED', 'This promotion is closed', 404)
    x['declinedBy'].append(r.a['userId'])
    return {}


# ---- help desk (FreshdeskController: the server URL + helpdesk/api/v2/) ------------------------------
def helpdesk(verb, rel, q, raw, ctype):
    cats = S.seed['helpdesk']['categories']
    folders = [dict(f, category_id=c['id']) for c in cats for f in c['folders']]
    articles = [dict(a, folder_id=f['id'], category_id=f['category_id'], status=2, type=1, agent_id=0, hits=0, thumbs_up=0,
                     thumbs_down=0, created_at='2026-01-05T10:00:00Z', updated_at='2026-01-05T10:00:00Z',
                     description='<p>%s</p>' % a['description_text']) for f in folders for a in f['articles']]
    strip = lambda x: {k: v for k, v in x.items() if k not in ('folders', 'articles')}
    m = re.fullmatch(r'solutions/categories/(\d+)/folders', rel) or re.fullmatch(r'solutions/folders/(\d+)/articles', rel)
    if verb == 'GET' and rel == 'solutions/categories':
        return [strip(c) for c in cats]
    if verb == 'GET' and m:
        key, wanted = ('category_id', folders) if 'categories' in rel else ('folder_id', articles)
        return [strip(x) for x in wanted if x[key] == int(m.group(1))]
    if verb == 'GET' and rel == 'search/solutions':
        term = (q.get('term') or '').lower()
        return [a for a in articles if term and (term in a['title'].lower() or term in a['description_text'].lower())]
    if verb == 'POST' and rel == 'tickets':
        if 'multipart/' in ctype:
            msg = BytesParser().parsebytes(b'Content-Type: ' + ctype.encode() + b'\r\n\r\n' + raw)
            parts = {pt.get_param('name', header='content-disposition'): pt for pt in msg.get_payload()}
            t = {k: v.get_payload(decode=True).decode('utf-8', 'replace') for k, v in parts.items() if k != 'attachments[]'}
            t['attachments'] = [{'name': parts['attachments[]'].get_filename()}] if 'attachments[]' in parts else []
        else:
            t = json.loads(raw.decode('utf-8') or '{}')
        if not t.get('email') and not t.get('phone'):
            bad('ERR_REQUIRED_FIELD_MISSING', 'email or phone is required')
        t.update(id=len(S.helpdesk_tickets) + 1, created_at=iso(now()))
        S.helpdesk_tickets.append(t)
        print('Support ticket %d from %s: %s' % (t['id'], t.get('email') or t.get('phone'), t.get('subject')), flush=True)
        return t
    bad('ERR_NOT_FOUND', '%s helpdesk/api/v2/%s is not served' % (verb, rel), 404)


# ---- web wallet (WebWalletUtils: html5OrderUrl + ?authToken=..&orderType=WALLET|ORDERS|AUTOFUND&token=..) --
def wallet_page(verb, q, raw):
    form = {k: v[0] for k, v in parse_qs(raw.decode('utf-8')).items()} if verb == 'POST' else {}
    tok = q.get('authToken') or form.get('authToken') or ''
    sess = S.tokens.get(tok if tok.startswith('Bearer ') else 'Bearer ' + tok)
    a = S.accounts.get(sess['userId']) if sess else None
    if not a:
        return '<html><body><h1>Wallet</h1><p>Your session has ended. Go back to the app and sign in.</p></body></html>'
    note = ''
    if verb == 'POST':
        try:
            w = load_wallet(a, round(float(form.get('amount') or 0), 2))
            note = '<p id="loaded">Loaded $%.2f.</p>' % w['loadAmount']
        except (ApiError, ValueError) as e:
            note = '<p id="error">%s</p>' % (e.message if isinstance(e, ApiError) else 'Enter an amount')
    cart = next((c for c in S.carts.values() if c.get('token') == q.get('token')), None) if q.get('token') else None
    order = ('<p id="order">Order %s paid: $%.2f. <a href="https://go-back-to-app/#S.orderStatus=paid;S.order=%s">Back to the app</a></p>'
             % (cart['orderNumber'], cart['totalAmount'], cart['orderNumber'])) if cart else ''
    return ('<html><body><h1>Wallet</h1>%s%s<p id="balance">Balance: $%.2f</p>'
            '<form method="post" action="load"><input type="hidden" name="authToken" value="%s">'
            '<input name="amount" value="20.00"><button type="submit">Load</button></form>'
            '<p><a href="https://go-back-to-app/">Back to the app</a></p></body></html>'
            % (note, order, a['wallet']['balanceAmount'], tok))


# ---- test control (127.0.0.1 only): failures, maintenance, server-side events -----------------------
CONTROL = {'fail': [], 'delay': [], 'maintenance': None}
REMOTE_CONFIG = {}  # the remote-config template's values (strings, as the service keeps them); none: the app's defaults


def account_of(body, key='phoneNumber'):
    who = (body or {}).get(key) or (body or {}).get('userId')
    a = S.accounts.get(who or '') or S.accounts.get(S.phones.get(who or '') or '')
    if not a:
        bad('ERR_ACCOUNT_NOT_FOUND', 'No account for %r' % who, 404)
    return a


def control(verb, rel, body):
    b = body or {}
    if rel == 'fail':  # the next `count` API requests (whose path matches `path`) fail
        CONTROL['fail'].append(dict(count=int(b.get('count', 1)), status=int(b.get('status', 500)), path=b.get('path') or '',
                                    code=b.get('errorCode') or 'ERR_UNKNOWN', title=b.get('title') or 'Error',
                                    message=b.get('message') or 'Something went wrong. Please try again.'))
        return {'queued': len(CONTROL['fail'])}
    if rel == 'delay':  # the next `count` API requests (whose path matches `path`) are answered `seconds` late
        CONTROL['delay'].append(dict(count=int(b.get('count', 1)), seconds=float(b.get('seconds', 3)), path=b.get('path') or ''))
        return {'queued': len(CONTROL['delay'])}
    if rel == 'maintenance':  # every API request answers 503 with this message until turned off
        CONTROL['maintenance'] = dict(title=b.get('title') or 'Maintenance', message=b.get('message') or
                                      'We are making things better. Please try again soon.') if b.get('on', True) else None
        return {'maintenance': CONTROL['maintenance']}
    if rel == 'clientconfig':  # the client config served from now on (e.g. a newer minimumSupportedVersion)
        S.seed['clientConfig'].update(b)
        return S.seed['clientConfig']
    if rel == 'remoteconfig':  # template values (null drops one); the app hears of the change at events/remoteConfigs
        for k, v in b.items():
            if v is None:
                REMOTE_CONFIG.pop(k, None)
            else:
                REMOTE_CONFIG[k] = v if isinstance(v, str) else json.dumps(v)
        RT.set('main/events/remoteConfigs', {'updated': int(now().timestamp() * 1000)})
        return {'entries': REMOTE_CONFIG}
    if rel == 'wallet':  # a load made elsewhere (another device, the web wallet)
        return load_wallet(account_of(b), float(b.get('amount') or 10), b.get('paymentName') or 'Card')
    if rel == 'draw':  # closes the game's current draw: drawn with winningNumbers, else waiting for them
        g = S.game(b.get('gameId') or '1')
        d = S.draws.get(b.get('drawId') or '')
        if d and d['closed'] and not d['result'] and b.get('winningNumbers'):  # a waiting draw gets its numbers
            S.close_draw(d, S.check_numbers(g, b['winningNumbers']))
            S.relabel(g)
            RT.set('main/events/games/%s/draws/%s' % (g['gameId'], d['drawId']),
                   {'drawId': d['drawId'], 'gameId': g['gameId'], 'eventType': d['life'], 'rTag': rtag()})
            return {'closed': d['drawId'], 'current': g['current']}
        S.roll(g, S.check_numbers(g, b['winningNumbers']) if b.get('winningNumbers') else None)
        return {'closed': g['drawIds'][g['drawIds'].index(g['current']) - 1], 'current': g['current']}
    if rel == 'gift':  # another account gifts a ticket of the current draw to `to` (a phone number)
        a, g = account_of(b, 'from'), S.game(b.get('gameId') or '1')
        c = S.cluster(a['userId'], g['current'], 'GIFT')
        S.add_ticket(c, g, S.random_numbers(g), False, 1, 'QUICKPICK', 'CURRENT_ONLY')
        return View(S, 'http://127.0.0.1/api/').gift(S.new_gift(a, c, {'phoneNumber': phone_key(b['to']), 'firstName': b.get('firstName'),
                                                                    'lastName': b.get('lastName')}, b.get('message'), bought=False))
    if rel == 'group':  # another account creates a group and invites `invite` (phone numbers)
        class R:
            pass
        r = R()
        r.a, r.v = account_of(b, 'owner'), View(S, 'http://127.0.0.1/api/')
        r.body = {'groupName': b.get('groupName') or 'Office pool', 'gameIds': [b.get('gameId') or '1'],
                  'groupMembers': [{'phoneNumber': x} for x in b.get('invite') or []]}
        return create_group(r)
    if rel == 'groupOrder':  # a member (`from`) buys a quick-picked ticket of the group's first game for the group
        a, g = account_of(b, 'from'), S.group(b.get('groupId') or '')
        game = S.game(g['gameIds'][0])
        cart = S.place_order(a, {'tickets': [{'gameId': game['gameId'], 'numbers': S.random_numbers(game), 'groupId': g['groupId']}]}, None)
        return {'orderNumber': cart['orderNumber']}
    if rel == 'chat':  # a member writes in the group's chat (as the app does: chat/{groupId}/{push id})
        a, g = account_of(b, 'from'), S.group(b.get('groupId') or '')
        text = b.get('text') or 'Hello'
        g['messages'].append({'userId': a['userId'], 'text': text, 'at': now()})
        key = RT.push('chat/' + g['groupId'], {'senderId': a['userId'], 'name': ' '.join(filter(None, [a['firstName'], a['lastName']])),
                                               'text': text, 'type': 'text', 'timestamp': str(int(now().timestamp()))})
        return {'key': key}
    if rel == 'giftReminder':  # gifts waiting this many seconds for their recipient remind their sender
        S.seed['giftReminderSeconds'] = float(b.get('seconds', 0))
        S.remind_gifts()
        return {'giftReminderSeconds': S.seed['giftReminderSeconds']}
    if rel == 'notice':  # a new notice in everyone's feed; the app hears events/feeds/assignAll
        f = {'feedId': 'feed-%d' % (len(S.seed['feeds']) + 1), 'type': 'NOTICES', 'dataType': 'TEXT',
             'title': b.get('title') or 'News', 'description': b.get('description') or '', 'content': b.get('content') or ''}
        S.seed['feeds'].insert(0, f)
        RT.set('main/events/feeds/assignAll', {'rtag': rtag(), 'feedId': f['feedId']})
        return f
    if rel == 'region':  # the region served from now on, as if the user were there: {"regionId": "US-FL"}
        S.region = S.regions[b.get('regionId') or S.seed['region']['regionId']]
        return {'regionId': S.region['regionId']}
    if rel == 'account':  # what the stand-in keeps for an account
        a = account_of(b)
        out = {k: v for k, v in a.items() if k not in ('audit', 'feedsRead', 'offersRead')}
        return dict(out, exclusionUntil=iso(a['exclusionUntil']), audit=[e['eventTextKey'] for e in a['audit']],
                    clusters=[c['clusterId'] for c in S.clusters.values() if c['owner'] == a['userId']])
    if rel == 'state':
        return {'accounts': {a['phoneNumber']: a['userId'] for a in S.accounts.values()}, 'helpdeskTickets': S.helpdesk_tickets,
                'gifts': list(S.gifts.values()),
                'groups': [{'groupId': g['groupId'], 'groupName': g['groupName'], 'delete': g['delete'],
                            'members': {u: m['status'] for u, m in g['members'].items()}} for g in S.groups.values()]}
    bad('ERR_NOT_FOUND', 'No control %s' % rel, 404)


# ---- HTTP plumbing ---------------------------------------------------------------------------------
class Req:
    pass


class Handler(BaseHTTPRequestHandler):
    protocol_version = 'HTTP/1.1'

    def log_message(self, fmt, *args):
        if os.environ.get('BACKEND_LOG') and '/rtdb/.changes' not in getattr(self, 'path', ''):  # the long poll is no news
            sys.stderr.write('%s %s\n' % (self.address_string(), fmt % args))

    def send(self, status, obj, ctype='application/json; charset=utf-8'):
        data = obj if isinstance(obj, bytes) else json.dumps(obj).encode('utf-8')
        self.send_response(status)
        self.send_header('Content-Type', ctype)
        self.send_header('Content-Length', str(len(data)))
        self.end_headers()
        self.wfile.write(data)

    def handle_any(self):
        u = urlsplit(self.path)
        n = int(self.headers.get('Content-Length') or 0)
        raw = self.rfile.read(n) if n else b''
        path = u.path
        if path.startswith('/rtdb/'):
            return self.rtdb(unquote(path[6:]), raw, parse_qs(u.query))
        q = {k: v[0] for k, v in parse_qs(u.query).items()}
        other = [(r'^/_control/(.+)$', lambda rel: control(self.command, rel, json.loads(raw.decode('utf-8') or 'null'))),
                 (r'^/helpdesk/api/v2/(.+?)/?$', lambda rel: helpdesk(self.command, rel, q, raw, self.headers.get('Content-Type') or '')),
                 (r'^/wallet(?:/\w+)?/?$', lambda rel: wallet_page(self.command, q, raw).encode('utf-8')),
                 (r'^/remoteconfig/fetch$', lambda rel: {'entries': dict(REMOTE_CONFIG), 'state': 'UPDATE' if REMOTE_CONFIG else 'NO_TEMPLATE'})]
        for rx, fn in other:
            mm = re.match(rx, path)
            if mm:
                if rx.startswith('^/_control') and self.client_address[0] != '127.0.0.1':
                    return self.send(403, {})
                try:
                    with LOCK:
                        out = fn(mm.group(1) if mm.lastindex else None)
                    return self.send(200, out, 'text/html; charset=utf-8' if isinstance(out, bytes) else 'application/json; charset=utf-8')
                except ApiError as e:
                    return self.send(e.status, err_json(e))
        m = re.match(r'^/(?:gateway/)?api/(.*)$', path)
        if not m:
            img = re.match(r'^/(?:api/)?images/(.+)$', path)
            if img and self.command == 'GET':
                return self.send(200, *image(img.group(1)))
            return self.send(404, err_json(ApiError(404, 'ERR_NOT_FOUND', 'Unknown path ' + path)))
        rel = m.group(1).rstrip('/')
        if rel.startswith('images/') and self.command == 'GET':
            return self.send(200, *image(rel[7:]))
        r = Req()
        r.h, r.raw, r.ip, r.path = self.headers, raw, self.client_address[0], rel
        r.q = {k: v[0] for k, v in parse_qs(u.query).items()}
        r.v = View(S, 'http://%s/api/' % (self.headers.get('Host') or '127.0.0.1'))
        late = next((d for d in CONTROL['delay'] if d['count'] > 0 and re.search(d['path'], rel)), None)
        if late:
            late['count'] -= 1
            time.sleep(late['seconds'])
        try:
            fail = CONTROL['maintenance'] and dict(CONTROL['maintenance'], status=503, code='ERR_CANNOT_PERFORM_AT_THIS_TIME') or \
                next((f for f in CONTROL['fail'] if f['count'] > 0 and re.search(f['path'], rel)), None)
            if fail:
                fail['count'] = fail.get('count', 1) - 1
                raise ApiError(fail['status'], fail['code'], fail['message'], fail['title'])
            with LOCK:
                S.tick()
                found = [(rx.match(rel), fn, auth) for verb, rx, fn, auth in ROUTES if verb == self.command]
                hit = next(((mm, fn, auth) for mm, fn, auth in found if mm), None)
                if not hit:
                    bad('ERR_NOT_FOUND', '%s %s is not served' % (self.command, rel), 404)
                mm, fn, auth = hit
                r.p = {k: unquote(v) for k, v in mm.groupdict().items()}
                ctype = self.headers.get('Content-Type') or ''
                r.body = None
                if raw and ('json' in ctype or raw[:1] in (b'{', b'[')) and 'image' not in ctype:
                    try:
                        r.body = json.loads(raw.decode('utf-8'))
                    except (ValueError, UnicodeDecodeError):
                        bad('ERR_INVALID_REQUEST', 'The body is not valid JSON')
                tok = self.headers.get('Authorization') or ''
                tok = tok if tok.startswith('Bearer ') or not tok else 'Bearer ' + tok
                sess = S.tokens.get(tok)
                r.token, r.a = tok, S.accounts.get(sess['userId']) if sess else None
                if auth == 'yes' and not r.a:
                    bad('ERR_INVALID_AUTHORIZATION', 'Sign in again: the session is missing or expired', 401)
                out = fn(r)
            self.send(200, out)
        except ApiError as e:
            self.send(e.status, err_json(e))
        except Exception as e:  # a bug here must not look like a network failure to the app
            import traceback
            traceback.print_exc()
            self.send(500, err_json(ApiError(500, 'ERR_UNKNOWN', '%s: %s' % (type(e).__name__, e))))

    def rtdb(self, path, raw, q):
        # The realtime tree, REST-style: GET/PUT/PATCH/DELETE/POST on <path>.json; .changes?since=N waits
        # (up to wait= seconds) for writes after version N and names the paths written.
        if path == '.changes':  # paths as the client addresses them: from the server's root
            out = RT.wait(int((q.get('since') or ['-1'])[0]), float((q.get('wait') or ['10'])[0]))
            return self.send(200, dict(out, paths=[('rtdb/' + p).rstrip('/') for p in out['paths']]))
        path = path[:-5] if path.endswith('.json') else path
        try:
            body = json.loads(raw.decode('utf-8')) if raw else None
        except ValueError:
            return self.send(400, {'error': 'Invalid data; couldn\'t parse JSON object.'})
        if self.command == 'GET':
            return self.send(200, RT.get(path))
        if self.command == 'POST':
            return self.send(200, {'name': RT.push(path, body)})
        if self.command == 'PATCH':
            RT.update(path, body)
        else:
            RT.set(path, None if self.command == 'DELETE' else body)
        self.send(200, RT.get(path))

    do_GET = do_POST = do_PUT = do_DELETE = do_PATCH = handle_any


PIXEL = base64.b64decode('iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==')
# Light tints, one a game, so that tiles tell the games apart and their texts stay readable.
TINTS = [(0xEF, 0x9A, 0x9A), (0x90, 0xCA, 0xF9), (0xA5, 0xD6, 0xA7), (0xCE, 0x93, 0xD8), (0xFF, 0xCC, 0x80)]


def solid_png(rgb, w=32, h=12):
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = (b'\x00' + bytes(rgb) * w) * h
    return b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0)) + \
        chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b'')


def image(key):
    # An uploaded picture (JPEG), a game's placeholder (a solid tile in its tint), else one pixel.
    if key in S.images:
        return S.images[key], 'image/jpeg'
    gid = key[5:] if key.startswith('game-') else None
    if gid in S.games:
        return solid_png(TINTS[sum(map(ord, gid)) % len(TINTS)]), 'image/png'
    return PIXEL, 'image/png'


def main():
    global S
    ap = argparse.ArgumentParser(description='Stand-in for the app backend and gateway')
    ap.add_argument('--port', type=int, default=int(os.environ.get('BACKEND_PORT', '0')))
    ap.add_argument('--seed', default=os.path.join(os.path.dirname(os.path.abspath(__file__)), 'seed.json'))
    args = ap.parse_args()
    with open(args.seed, encoding='utf-8') as f:
        S = State(json.load(f))
    srv = ThreadingHTTPServer(('127.0.0.1', args.port), Handler)
    srv.daemon_threads = True
    print('listening on 127.0.0.1:%d' % srv.server_address[1], flush=True)
    try:
        srv.serve_forever()
    except KeyboardInterrupt:
        pass


if __name__ == '__main__':
    main()
